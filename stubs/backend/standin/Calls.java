/*
 * Stand-in for the app's backend: an appointment's files, the doctor's prescription, the call's
 * status and the call push the doctor's app asks it to send (recorded, since the stand-in reaches
 * no phone).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Calls {

    private Calls() {
    }

    static void register(Backend backend) {
        backend.path("get_appointment_files", request -> {
            JsonArray files = new JsonArray();
            backend.findAll("appointment_files", "appointment_id", request.get("appointment_id")).forEach(files::add);
            return Backend.ok(files);
        });
        backend.path("add_appointment_file", request -> {
            Backend.StoredFile file = request.uploads.get("file_url");
            if (file == null) {
                return Backend.reply("0", "No file was sent");
            }
            addFile(backend, request.get("appointment_id"), request.get("patient_id"), request.get("file_name"),
                    backend.keep(file));
            return Backend.reply("1", "File uploaded");
        });
        backend.path("prescription_questions", request -> Backend.ok(backend.table("prescription_questions")));
        backend.path("save_prescription", request -> {
            JsonObject prescription = new JsonObject();
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> value : request.values.entrySet()) {
                prescription.addProperty(value.getKey(), value.getValue());
                if (value.getKey().startsWith("questions[")) {
                    JsonObject question = backend.find("prescription_questions", "qsn_id",
                            value.getKey().substring(10, value.getKey().length() - 1));
                    text.append(question.get("qsn").getAsString()).append(": ").append(value.getValue()).append('\n');
                }
            }
            backend.table("prescriptions").add(prescription);
            JsonObject booking = backend.find("bookings", "appointment_id", request.get("appointment_id"));
            if (booking != null) {
                booking.addProperty("prescription_status", "0");
            }
            // The prescription joins the appointment's files, as a text the patient can open.
            addFile(backend, request.get("appointment_id"), request.get("patient_id"), "Prescription",
                    backend.keep(new Backend.StoredFile("prescription.txt", text.toString().getBytes(StandardCharsets.UTF_8))));
            return Backend.reply("1", "Prescription saved");
        });
        backend.path("appointment_status", request -> {
            JsonObject booking = backend.find("bookings", "id", request.get("appointment_id"));
            if (booking == null) {
                return Backend.reply("0", "No such appointment");
            }
            booking.addProperty("call_started", Feed.now());
            return Backend.reply("1", "Updated");
        });
        backend.path("push_fcm", request -> {
            JsonObject push = new JsonObject();
            request.values.forEach(push::addProperty);
            backend.table("pushes").add(push);
            return Backend.reply("1", "The patient has been called");
        });
    }

    private static void addFile(Backend backend, String appointmentId, String patientId, String name, String url) {
        JsonObject row = new JsonObject();
        row.addProperty("id", backend.nextId("appointment_files"));
        row.addProperty("appointment_id", appointmentId);
        row.addProperty("patient_id", patientId);
        row.addProperty("file_name", name);
        row.addProperty("file_url", url);
        row.addProperty("create_at", Feed.now());
        backend.table("appointment_files").add(row);
    }
}
