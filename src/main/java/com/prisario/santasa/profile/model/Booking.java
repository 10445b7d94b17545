/*
 * Gson model of one appointment as sent inside a BookingList, every field a string copied from the
 * JSON key in its annotation. It holds identifiers linking the appointment to a doctor, a patient
 * and a user, next to fields for display. Nothing sets a field after parsing, so the getters
 * return exactly what the JSON held, or null for missing keys.
 */
package com.prisario.santasa.profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * An appointment as the bookings lists show it; schedule_type "2" is a video consultation.
 */
public class Booking {

    /**
     * id and appointment_id come as separate keys, and this class does not relate them to each
     * other.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("appointment_id")
    private String appointmentId;

    @SerializedName("doctor_id")
    private String doctorId;

    @SerializedName("patient_id")
    private String patientId;

    @SerializedName("user_id")
    private String userId;

    /**
     * First and last name arrive apart from patient_name; this class does not derive one from the
     * other.
     */
    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("patient_name")
    private String patientName;

    /**
     * Stored unparsed, in whatever form the server sends.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("label")
    private String label;

    /**
     * Kept as a string, so a check for a video consultation must compare with the text "2", not a
     * number.
     */
    @SerializedName("schedule_type")
    private String scheduleType;

    @SerializedName("problem")
    private String problem;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Like the other fields, time_limit stays a raw string with no parsing or range check here.
     */
    @SerializedName("time_limit")
    private String timeLimit;

    /**
     * Raw string as sent; any meaning of its values is left to the code that reads it.
     */
    @SerializedName("prescription_status")
    private String prescriptionStatus;

    public String getId() {
        return id;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getProblem() {
        return problem;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getPrescriptionStatus() {
        return prescriptionStatus;
    }
}
