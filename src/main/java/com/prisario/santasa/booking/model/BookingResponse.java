package com.prisario.santasa.booking.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a booking, with the booking's data.
 */
public class BookingResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private BookingData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BookingData getData() {
        return data;
    }
}
