package com.prisario.santasa.doctorslist.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hospital's doctors.
 */
public class DoctorsList {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<Doctor> data;

    public String getStatus() {
        return status;
    }

    public List<Doctor> getData() {
        return data;
    }
}
