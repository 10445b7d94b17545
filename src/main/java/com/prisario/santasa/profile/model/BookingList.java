/*
 * Gson envelope of an appointments request: a status string, a message and the list of Booking
 * rows.
 */
package com.prisario.santasa.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A patient's or a doctor's appointments.
 */
public class BookingList {

    /**
     * The fragments that use this treat only "1" as success before reading data.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Booking> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Booking> getData() {
        return data;
    }
}
