/*
 * Stand-in for the app's backend: what the launch and the main screen load, the hospital's basic
 * data and its doctors.
 */
package standin;

import com.google.gson.JsonArray;

final class Start {

    private Start() {
    }

    static void register(Backend backend) {
        backend.path("basic_data", request -> {
            JsonArray rows = new JsonArray();
            rows.add(backend.data.get("basic_data"));
            return Backend.ok(rows);
        });
        backend.path("doctors", request -> Backend.ok(backend.table("doctors")));
    }
}
