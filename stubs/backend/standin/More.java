/*
 * Stand-in for the app's backend: the hospital's own pages (the "more" tab's categories, their
 * menus and sections) and its settings.
 */
package standin;

import com.google.gson.JsonObject;

final class More {

    private More() {
    }

    static void register(Backend backend) {
        backend.path("app_section", request -> {
            JsonObject reply = Backend.ok(backend.table("app_sections"));
            reply.add("settings", backend.data.get("settings"));
            return reply;
        });
    }
}
