/*
 * Holds one doctor record as Gson decodes it from JSON. Each @SerializedName annotation ties a
 * snake_case JSON key to a camelCase field, so renaming a Java field leaves parsing unchanged,
 * while editing an annotation value changes which key is read. Gson fills the private fields
 * directly by reflection, so the setters serve code that builds or edits a record after parsing.
 * Almost every value, fees and slot flags included, stays raw text. Only the three ask* values are
 * ints, and the two schedules are lists of strings.
 */
package com.prisario.santasa.doctorslist.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor. Fields missing from the JSON keep Java defaults:
 * null for every String and List, and 0 for the three int fields.
 */
public class Doctor {

    @SerializedName("short_biography")
    private String shortBiography;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("address")
    private String address;

    /**
     * Kept as a String although it is an id, so any match against another id is a text comparison;
     * for example "07" and "7" are different values.
     */
    @SerializedName("department_id")
    private String departmentId;

    /**
     * Stored as unparsed text; no date format is checked or converted anywhere in this class.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("sex")
    private String sex;

    @SerializedName("department_name")
    private String departmentName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("degree")
    private String degree;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("picture")
    private String picture;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("user_role")
    private String userRole;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * Decoded from a JSON array of strings. It is null when the key is absent or null, and an
     * empty list when the array is empty.
     */
    @SerializedName("schedule")
    private List<String> schedule;

    /**
     * Also text rather than a number, so the same string-comparison rule as departmentId applies.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("specialist")
    private String specialist;

    @SerializedName("blood_group")
    private String bloodGroup;

    @SerializedName("designation")
    private String designation;

    /**
     * Like dateOfBirth, this is unparsed text with no format enforced.
     */
    @SerializedName("create_date")
    private String createDate;

    @SerializedName("email")
    private String email;

    @SerializedName("status")
    private String status;

    /**
     * Fees are kept exactly as the JSON text gave them. Any arithmetic or numeric comparison needs
     * parsing by the caller first, which must also handle null or non-numeric values.
     */
    @SerializedName("fees")
    private String fees;

    @SerializedName("fees_offline")
    private String feesOffline;

    @SerializedName("video_fees")
    private String videoFees;

    /**
     * Despite the is prefix, this is a String rather than a boolean. The getter returns the raw
     * text, so callers compare text instead of testing truth, and must allow for null when the key
     * is absent.
     */
    @SerializedName("is_video_slot")
    private String isVideoSlot;

    @SerializedName("is_slot")
    private String isSlot;

    /**
     * One of four video fee variants beside videoFees. Each is an independent String, and this
     * class keeps no link or consistency between them.
     */
    @SerializedName("video_fees_new")
    private String videoFeesNew;

    @SerializedName("video_fees_routine")
    private String videoFeesRoutine;

    @SerializedName("video_fees_follow")
    private String videoFeesFollow;

    @SerializedName("video_fees_report")
    private String videoFeesReport;

    /**
     * Parsed the same way as schedule: null when absent, possibly empty, and with the same
     * list-sharing behaviour through its getter and setter.
     */
    @SerializedName("video_schedule")
    private List<String> videoSchedule;

    /**
     * Mapped to a primitive int, so after parsing an absent key cannot be told apart from an
     * explicit 0. The same holds for askIdProof and askMedicalRecordNo.
     */
    @SerializedName("ask_hospital_id")
    private int askHospitalId;

    @SerializedName("ask_id_proof")
    private int askIdProof;

    @SerializedName("ask_medical_record_no")
    private int askMedicalRecordNo;

    /**
     * A plain String that is null when absent. This class does not tie it to askHospitalId in any
     * way.
     */
    @SerializedName("label_hospital_id")
    private String labelHospitalId;

    @SerializedName("label_id_proof")
    private String labelIdProof;

    @SerializedName("label_medical_record_no")
    private String labelMedicalRecordNo;


    public void setShortBiography(String shortBiography){
        this.shortBiography = shortBiography;
    }

    public String getShortBiography(){
        return shortBiography;
    }

    /**
     * The matching setters for firstName and lastName are declared further down, after setStatus,
     * rather than next to their getters.
     */
    public String getFirstName(){
        return firstName;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return address;
    }

    public void setDepartmentId(String departmentId){
        this.departmentId = departmentId;
    }

    public String getDepartmentId(){
        return departmentId;
    }

    public void setDateOfBirth(String dateOfBirth){
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth(){
        return dateOfBirth;
    }

    public void setSex(String sex){
        this.sex = sex;
    }

    public String getSex(){
        return sex;
    }

    public void setDepartmentName(String departmentName){
        this.departmentName = departmentName;
    }

    public String getDepartmentName(){
        return departmentName;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public String getMobile(){
        return mobile;
    }

    public void setDegree(String degree){
        this.degree = degree;
    }

    public String getDegree(){
        return degree;
    }

    public void setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }

    public String getCreatedBy(){
        return createdBy;
    }

    public void setPicture(String picture){
        this.picture = picture;
    }

    public String getPicture(){
        return picture;
    }

    public String getLastName(){
        return lastName;
    }

    public void setUserRole(String userRole){
        this.userRole = userRole;
    }

    public String getUserRole(){
        return userRole;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }

    public String getCountryCode(){
        return countryCode;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * through getSchedule, and passing null clears the schedule.
     */
    public void setSchedule(List<String> schedule){
        this.schedule = schedule;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this record's schedule.
     */
    public List<String> getSchedule(){
        return schedule;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public String getUserId(){
        return userId;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getPhone(){
        return phone;
    }

    public void setSpecialist(String specialist){
        this.specialist = specialist;
    }

    public String getSpecialist(){
        return specialist;
    }

    public void setBloodGroup(String bloodGroup){
        this.bloodGroup = bloodGroup;
    }

    public String getBloodGroup(){
        return bloodGroup;
    }

    public void setDesignation(String designation){
        this.designation = designation;
    }

    public String getDesignation(){
        return designation;
    }

    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }

    public String getCreateDate(){
        return createDate;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public String getEmail(){
        return email;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    /**
     * Together with setLastName below, this completes the accessor pairs for the two name fields
     * whose getters appear earlier.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFeesOffline() {
        return feesOffline;
    }

    public void setFeesOffline(String feesOffline) {
        this.feesOffline = feesOffline;
    }

    public String getVideoFees() {
        return videoFees;
    }

    public void setVideoFees(String videoFees) {
        this.videoFees = videoFees;
    }

    public String getIsVideoSlot() {
        return isVideoSlot;
    }

    public void setIsVideoSlot(String isVideoSlot) {
        this.isVideoSlot = isVideoSlot;
    }

    public String getIsSlot() {
        return isSlot;
    }

    public void setIsSlot(String isSlot) {
        this.isSlot = isSlot;
    }

    public List<String> getVideoSchedule() {
        return videoSchedule;
    }

    /**
     * Keeps the given reference without copying, as setSchedule does.
     */
    public void setVideoSchedule(List<String> videoSchedule) {
        this.videoSchedule = videoSchedule;
    }

    public String getVideoFeesNew() {
        return videoFeesNew;
    }

    public void setVideoFeesNew(String videoFeesNew) {
        this.videoFeesNew = videoFeesNew;
    }

    public String getVideoFeesRoutine() {
        return videoFeesRoutine;
    }

    public void setVideoFeesRoutine(String videoFeesRoutine) {
        this.videoFeesRoutine = videoFeesRoutine;
    }

    public String getVideoFeesFollow() {
        return videoFeesFollow;
    }

    public void setVideoFeesFollow(String videoFeesFollow) {
        this.videoFeesFollow = videoFeesFollow;
    }

    public String getVideoFeesReport() {
        return videoFeesReport;
    }

    public void setVideoFeesReport(String videoFeesReport) {
        this.videoFeesReport = videoFeesReport;
    }

    public int getAskHospitalId() {
        return askHospitalId;
    }

    public void setAskHospitalId(int askHospitalId) {
        this.askHospitalId = askHospitalId;
    }

    public int getAskIdProof() {
        return askIdProof;
    }

    public void setAskIdProof(int askIdProof) {
        this.askIdProof = askIdProof;
    }

    public int getAskMedicalRecordNo() {
        return askMedicalRecordNo;
    }

    public void setAskMedicalRecordNo(int askMedicalRecordNo) {
        this.askMedicalRecordNo = askMedicalRecordNo;
    }

    public String getLabelHospitalId() {
        return labelHospitalId;
    }

    public void setLabelHospitalId(String labelHospitalId) {
        this.labelHospitalId = labelHospitalId;
    }

    public String getLabelIdProof() {
        return labelIdProof;
    }

    public void setLabelIdProof(String labelIdProof) {
        this.labelIdProof = labelIdProof;
    }

    public String getLabelMedicalRecordNo() {
        return labelMedicalRecordNo;
    }

    public void setLabelMedicalRecordNo(String labelMedicalRecordNo) {
        this.labelMedicalRecordNo = labelMedicalRecordNo;
    }

    /**
     * Concatenates every field into one line. String fields are wrapped in single quotes, so a
     * null prints as 'null'. The lists print through their own toString without quotes; a schedule
     * holding one entry Mon prints as schedule=[Mon]. The int fields print bare. Output follows
     * declaration order, except that isVideoSlot and isSlot come after the video fee fields.
     * Contact and personal fields such as email, phone, mobile and dateOfBirth are part of the
     * output.
     */
    @Override
    public String toString() {
        return "Doctor{" +
                "shortBiography='" + shortBiography + '\'' +
                ", firstName='" + firstName + '\'' +
                ", address='" + address + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", sex='" + sex + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", degree='" + degree + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", picture='" + picture + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userRole='" + userRole + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", schedule=" + schedule +
                ", userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", specialist='" + specialist + '\'' +
                ", bloodGroup='" + bloodGroup + '\'' +
                ", designation='" + designation + '\'' +
                ", createDate='" + createDate + '\'' +
                ", email='" + email + '\'' +
                ", status='" + status + '\'' +
                ", fees='" + fees + '\'' +
                ", feesOffline='" + feesOffline + '\'' +
                ", videoFees='" + videoFees + '\'' +
                ", videoFeesNew='" + videoFeesNew + '\'' +
                ", videoFeesRoutine='" + videoFeesRoutine + '\'' +
                ", videoFeesFollow='" + videoFeesFollow + '\'' +
                ", videoFeesReport='" + videoFeesReport + '\'' +
                ", isVideoSlot='" + isVideoSlot + '\'' +
                ", isSlot='" + isSlot + '\'' +
                ", videoSchedule=" + videoSchedule +
                ", askHospitalId=" + askHospitalId +
                ", askIdProof=" + askIdProof +
                ", askMedicalRecordNo=" + askMedicalRecordNo +
                ", labelHospitalId='" + labelHospitalId + '\'' +
                ", labelIdProof='" + labelIdProof + '\'' +
                ", labelMedicalRecordNo='" + labelMedicalRecordNo + '\'' +
                '}';
    }
}
