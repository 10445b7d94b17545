/*
 * Stand-in for the app's backend: a doctor's slots for a date, bookings and their payment.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class Booking {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    private Booking() {
    }

    static void register(Backend backend) {
        backend.path("doctor_slots_list", request -> {
            JsonObject doctor = backend.find("doctors", "user_id", request.get("doctor_id"));
            String day = weekday(request.get("date"));
            boolean video = "2".equals(request.get("type"));
            JsonArray schedule = doctor.getAsJsonArray(video ? "video_schedule" : "schedule");
            JsonArray slots = new JsonArray();
            for (int i = 0; i < schedule.size(); i++) {
                String entry = schedule.get(i).getAsString();
                if (entry.startsWith(day)) {
                    addSlots(backend, slots, request, entry.substring(4),
                            doctor.get("user_id").getAsString() + "-" + request.get("type") + "-" + i);
                }
            }
            return slots.size() == 0 ? Backend.reply("0", "No appointments on this date") : Backend.ok(slots);
        });
        backend.path("book_appointment", request -> {
            if (booked(backend, request.get("doctor_id"), request.get("date"), request.get("schedule_id"),
                    request.get("serial_no"))) {
                return Backend.reply("0", "This slot has just been booked. Please choose another.");
            }
            JsonObject doctor = backend.find("doctors", "user_id", request.get("doctor_id"));
            JsonObject booking = new JsonObject();
            String id = backend.nextId("bookings");
            booking.addProperty("id", id);
            booking.addProperty("appointment_id", "APT" + id);
            booking.addProperty("booking_id", "BK" + id);
            for (String field : new String[]{"doctor_id", "patient_id", "user_id", "department_id",
                    "schedule_id", "serial_no", "problem", "date", "label", "pay", "patient_name",
                    "appointment_type", "payment_type", "schedule_type", "hospital_id", "medical_record_no"}) {
                booking.addProperty(field, request.get(field));
            }
            Backend.StoredFile idProof = request.uploads.get("id_proof");
            booking.addProperty("id_proof", idProof == null ? "" : backend.keep(idProof));
            String feeField = "fees".equals(request.get("payment_type")) && "0".equals(request.get("pay"))
                    ? "fees_offline" : request.get("payment_type");
            booking.addProperty("fees", doctor.get(feeField).getAsString());
            booking.addProperty("payment", "0");
            booking.addProperty("firstname", doctor.get("firstname").getAsString());
            booking.addProperty("lastname", doctor.get("lastname").getAsString());
            booking.addProperty("mobile", backend.data.getAsJsonObject("basic_data").get("phone").getAsString());
            booking.addProperty("email", doctor.get("email").getAsString());
            booking.addProperty("time_limit", "300");
            booking.addProperty("prescription_status", "0");
            booking.addProperty("status", "1");
            booking.addProperty("create_date", Feed.now());
            backend.table("bookings").add(booking);
            JsonObject reply = Backend.ok(booking);
            reply.addProperty("message", "Your appointment is booked");
            return reply;
        });
        backend.path("capture_booking", request -> {
            JsonObject booking = backend.find("bookings", "booking_id", request.get("booking_id"));
            if (booking == null) {
                return Backend.reply("0", "No such booking");
            }
            booking.addProperty("payment", "1");
            booking.addProperty("razorpay_payment_id", request.get("razorpay_payment_id"));
            return Backend.reply("1", "Payment received");
        });
    }

    /** A title row for the session, then a slot each half hour, booked ones disabled. */
    private static void addSlots(Backend backend, JsonArray slots, Backend.Request request, String session,
            String scheduleId) {
        slots.add(slot(scheduleId, "0", session, false));
        String[] range = session.split(" - ");
        try {
            Calendar time = Calendar.getInstance();
            time.setTime(TIME.parse(range[0]));
            Calendar end = Calendar.getInstance();
            end.setTime(TIME.parse(range[1]));
            for (int serial = 1; time.before(end); serial++, time.add(Calendar.MINUTE, 30)) {
                String value = String.valueOf(serial);
                slots.add(slot(scheduleId, value, TIME.format(time.getTime()),
                        booked(backend, request.get("doctor_id"), request.get("date"), scheduleId, value)));
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject slot(String scheduleId, String value, String label, boolean disabled) {
        JsonObject slot = new JsonObject();
        slot.addProperty("schedule_id", scheduleId);
        slot.addProperty("value", value);
        slot.addProperty("label", label);
        slot.addProperty("disabled", disabled ? "1" : "0");
        return slot;
    }

    private static boolean booked(Backend backend, String doctorId, String date, String scheduleId, String serial) {
        for (JsonElement row : backend.table("bookings")) {
            JsonObject booking = row.getAsJsonObject();
            if (booking.get("doctor_id").getAsString().equals(doctorId) && booking.get("date").getAsString().equals(date)
                    && booking.get("schedule_id").getAsString().equals(scheduleId)
                    && booking.get("serial_no").getAsString().equals(serial)) {
                return true;
            }
        }
        return false;
    }

    /** "Mon" for a date such as 2026-12-14, as the app sends it (no zero padding). */
    private static String weekday(String date) {
        try {
            return new SimpleDateFormat("EEE", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
