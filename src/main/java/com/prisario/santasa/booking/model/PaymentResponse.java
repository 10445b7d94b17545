package com.prisario.santasa.booking.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a captured appointment payment.
 */
public class PaymentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
