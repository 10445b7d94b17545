/*
 * Stand-in for the app's backend: a user's profile update, bookings, medical records and
 * purchases.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class Profile {

    private Profile() {
    }

    static void register(Backend backend) {
        backend.path("update_userinfo", request -> {
            JsonObject user = backend.find("users", "user_id", request.get("user_id"));
            if (user == null) {
                return Backend.reply("0", "No such user");
            }
            for (String field : new String[]{"firstname", "lastname", "sex", "blood_group", "date_of_birth",
                    "email", "address", "phone"}) {
                user.addProperty(field, request.get(field));
            }
            return Backend.reply("1", "Your profile is updated");
        });
        backend.path("patient_appointmet", request -> Backend.ok(rows(backend, "bookings", "patient_id",
                request.get("patient_id"), null)));
        backend.path("doctor_appointmet", request -> Backend.ok(rows(backend, "bookings", "doctor_id",
                request.get("doctor_id"), day(request.get("date")))));
        backend.path("patient_emr", request -> Backend.ok(rows(backend, "emr_files", "user_id",
                request.get("patient_id"), null)));
        backend.path("patient_products", request -> Backend.ok(rows(backend, "purchases", "user_id",
                request.get("patient_id"), null)));
    }

    /** The rows whose field has the value, and whose date is the day when one is given. */
    private static JsonArray rows(Backend backend, String table, String field, String value, Date date) {
        JsonArray rows = new JsonArray();
        for (JsonObject object : backend.findAll(table, field, value)) {
            if (date == null || date.equals(day(object.get("date").getAsString()))) {
                rows.add(object);
            }
        }
        return rows;
    }

    /** A date as the app writes it, yyyy-M-d, with or without zero padding. */
    private static Date day(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
