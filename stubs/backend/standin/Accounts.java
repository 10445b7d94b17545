/*
 * Stand-in for the app's backend: sign-in with a one-time code, registration, the user's details
 * and the push tokens.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class Accounts {

    /** The codes sent, by country code, mobile and role; tests read them as a user reads an SMS. */
    static final Map<String, String> OTPS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(Backend backend) {
        backend.path("login_otp", request -> {
            String otp = String.format("%04d", RANDOM.nextInt(10_000));
            OTPS.put(key(request), otp);
            System.out.println("stand-in SMS to +" + request.get("country_code") + " "
                    + request.get("mobile") + ": your code is " + otp);
            return Backend.reply("1", "A code was sent to your mobile");
        });
        backend.path("login", request -> {
            if (!request.get("password").equals(OTPS.get(key(request)))) {
                return Backend.reply("0", "The code is not valid");
            }
            OTPS.remove(key(request));
            for (com.google.gson.JsonElement row : backend.table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (user.get("mobile").getAsString().equals(request.get("mobile"))
                        && user.get("user_role").getAsString().equals(request.get("user_role"))) {
                    return Backend.ok(user);
                }
            }
            return Backend.reply("2", "This number is not registered");
        });
        backend.path("register", request -> {
            if (backend.find("users", "mobile", request.get("mobile")) != null) {
                return Backend.reply("0", "This number is already registered");
            }
            JsonObject user = new JsonObject();
            String id = backend.nextId("users");
            user.addProperty("id", id);
            user.addProperty("user_id", id);
            user.addProperty("user_role", "4");
            user.addProperty("patient_id", "P" + id);
            user.addProperty("picture", "");
            for (String field : new String[]{"firstname", "lastname", "country_code", "mobile", "sex",
                    "email", "date_of_birth", "address", "blood_group", "phone"}) {
                user.addProperty(field, request.get(field));
            }
            backend.table("users").add(user);
            return Backend.ok(user);
        });
        backend.path("save_fcm", request -> {
            JsonObject token = backend.find("fcm_tokens", "user_id", request.get("user_id"));
            if (token == null) {
                token = new JsonObject();
                backend.table("fcm_tokens").add(token);
            }
            token.addProperty("user_id", request.get("user_id"));
            token.addProperty("fcm", request.get("fcm"));
            token.addProperty("user_role", request.get("user_role"));
            return Backend.reply("1", "Saved");
        });
        backend.path("userinfo", request -> {
            JsonObject user = backend.find("users", "user_id", request.get("user_id"));
            return user == null ? Backend.reply("0", "No such user") : Backend.ok(user);
        });
    }

    private static String key(Backend.Request request) {
        return request.get("country_code") + request.get("mobile") + "/" + request.get("user_role");
    }
}
