package com.prisario.santasa.doctorslist.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A doctor as stored in Realm, copied from the doctors list; uniqueId is the local key.
 */
public class DoctorEntity extends RealmObject {

    @PrimaryKey
    private int uniqueId;
    private String userId;
    private String firstName;
    private String lastName;
    private String sex;
    private String picture;
    private String designation;
    private String specialist;
    private String departmentId;
    private String departmentName;
    private String degree;
    private String shortBiography;
    private String address;
    private String countryCode;
    private String phone;
    private String mobile;
    private String email;
    private String fees;
    private String feesOffline;
    private String videoFeesNew;
    private String videoFeesRoutine;
    private String videoFeesFollow;
    private String videoFeesReport;
    /** Clinic slots such as "Mon 09:30". */
    private RealmList<String> schedule;
    /** Video-consultation slots, same form. */
    private RealmList<String> videoSchedule;
    /** 0 hides the field on the booking form, 1 asks for it, 2 requires it. */
    private Integer askHospitalId;
    private Integer askIdProof;
    private Integer askMedicalRecordNo;
    private String labelHospitalId;
    private String labelIdProof;
    private String labelMedicalRecordNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) {
        this.specialist = specialist;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getShortBiography() {
        return shortBiography;
    }

    public void setShortBiography(String shortBiography) {
        this.shortBiography = shortBiography;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public RealmList<String> getSchedule() {
        return schedule;
    }

    public void setSchedule(RealmList<String> schedule) {
        this.schedule = schedule;
    }

    public RealmList<String> getVideoSchedule() {
        return videoSchedule;
    }

    public void setVideoSchedule(RealmList<String> videoSchedule) {
        this.videoSchedule = videoSchedule;
    }

    public Integer getAskHospitalId() {
        return askHospitalId;
    }

    public void setAskHospitalId(Integer askHospitalId) {
        this.askHospitalId = askHospitalId;
    }

    public Integer getAskIdProof() {
        return askIdProof;
    }

    public void setAskIdProof(Integer askIdProof) {
        this.askIdProof = askIdProof;
    }

    public Integer getAskMedicalRecordNo() {
        return askMedicalRecordNo;
    }

    public void setAskMedicalRecordNo(Integer askMedicalRecordNo) {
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
}
