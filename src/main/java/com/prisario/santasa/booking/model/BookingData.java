/*
 * Holds one booking record parsed from JSON with Gson. Each of its twenty String fields is bound
 * by @SerializedName to a snake_case key, so a Java name can change freely but the key must match
 * the payload exactly. Gson fills the private fields directly by reflection, and other code reads
 * and edits them through the getter and setter pairs. Every value stays as raw text, including
 * dates, fees, serial numbers and IDs, so the caller must do any numeric or date handling.
 * toString prints all twenty fields for logging.
 */
package com.prisario.santasa.booking.model;

import com.google.gson.annotations.SerializedName;

public class BookingData {

    @SerializedName("date")
    private String date;

    /**
     * Kept as text rather than a number, so a value such as "500" or "500.00" passes through
     * unchanged and must be parsed before any arithmetic.
     */
    @SerializedName("fees")
    private String fees;

    @SerializedName("department_id")
    private String departmentId;

    @SerializedName("appointment_id")
    private String appointmentId;

    @SerializedName("label")
    private String label;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("doctor_id")
    private String doctorId;

    @SerializedName("problem")
    private String problem;

    @SerializedName("patient_id")
    private String patientId;

    @SerializedName("payment")
    private String payment;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("schedule_id")
    private String scheduleId;

    /**
     * Kept as a String, so comparing serial numbers compares text: "10" sorts before "9" unless
     * the values are parsed first.
     */
    @SerializedName("serial_no")
    private String serialNo;



    @SerializedName("status")
    private String status;

    /**
     * Mapped from the bare "id" key, separately from booking_id and appointment_id. The three are
     * read independently, and nothing in this class ties them together.
     */
    @SerializedName("id")
    private String id;


    @SerializedName("time_limit")
    private String timeLimit;

    @SerializedName("mobile")
    private String mobile;

    /**
     * These accessors sit above the field they use. Java allows a method body to refer to a field
     * declared later, so this placement has no effect.
     */
    public String getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(String prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    @SerializedName("prescription_status")
    private String prescriptionStatus;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @SerializedName("email")
    private String email;

    /**
     * Setters only change this object. Nothing in this class checks the format of the value or
     * sends the change anywhere.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFees() {
        return fees;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getProblem() {
        return problem;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Wraps every field in single quotes, so a null field prints as 'null'. For example, a booking
     * with only status "1" set prints date='null', ..., status='1', and so on for the rest.
     */
    @Override
    public String toString() {
        return "BookingData{" +
                "date='" + date + '\'' +
                ", fees='" + fees + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", appointmentId='" + appointmentId + '\'' +
                ", label='" + label + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", bookingId='" + bookingId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", problem='" + problem + '\'' +
                ", patientId='" + patientId + '\'' +
                ", payment='" + payment + '\'' +
                ", createDate='" + createDate + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", mobile='" + mobile + '\'' +
                ", prescriptionStatus='" + prescriptionStatus + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
