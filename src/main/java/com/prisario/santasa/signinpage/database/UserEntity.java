/*
 * Realm model for the signed-in user, with one nullable String field for each value the server's
 * User reply carries, keyed by userId. The field names match User's getters, and only gender
 * differs from its JSON key "sex". Realm tracks writes through the setters, so on a managed object
 * each setter must run inside a Realm write transaction. No field is checked or parsed here, so
 * dateOfBirth, picture and the rest hold whatever text they are given.
 */
package com.prisario.santasa.signinpage.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user as stored in Realm; at most one is kept.
 */
public class UserEntity extends RealmObject {

    /**
     * Realm keeps one object per userId, and a managed object's primary key cannot be reassigned
     * later. Storing a different user therefore means creating a new object rather than calling
     * setUserId on the stored one.
     */
    @PrimaryKey
    private String userId;
    /**
     * Holds the same string as the server's user_role.
     */
    private String userRole;
    private String firstName;
    private String lastName;
    private String phone;
    private String countryCode;
    private String mobile;
    private String address;
    private String gender;
    private String bloodGroup;
    private String dateOfBirth;
    private String patientId;
    private String email;
    private String picture;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
