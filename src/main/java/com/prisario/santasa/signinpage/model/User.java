/*
 * Gson fills this reply model from JSON through the SerializedName keys, and it has no setters, so
 * deserialization is the only way its fields get values. A key missing from the JSON leaves its
 * field null, and every getter returns that null as it is.
 */
package com.prisario.santasa.signinpage.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the server sends it.
 */
public class User {

    /**
     * Gson reads a JSON number here as its text, so a numeric id still arrives as a String.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_role")
    private String userRole;

    @SerializedName("patient_id")
    private String patientId;

    /**
     * The JSON keys "firstname" and "lastname" have no underscore, unlike user_id or
     * date_of_birth.
     */
    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    /**
     * The server's "sex" key is stored under the name gender.
     */
    @SerializedName("sex")
    private String gender;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("blood_group")
    private String bloodGroup;

    @SerializedName("address")
    private String address;

    @SerializedName("picture")
    private String picture;

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }
}
