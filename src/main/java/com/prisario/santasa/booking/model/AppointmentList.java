package com.prisario.santasa.booking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A doctor's slots for a date; a slot with value "0" is a group title.
 */
public class AppointmentList {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<AppointmentItem> appointmentItems;

    public String getStatus() {
        return status;
    }

    public List<AppointmentItem> getAppointmentItems() {
        return appointmentItems;
    }
}
