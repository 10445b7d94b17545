/*
 * Gson model of the payment reply: status and message strings plus one nested object parsed from
 * the key "data" into EcomPaymentData.
 */
package com.prisario.santasa.shop.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a captured shop payment.
 */
public class EcomPaymentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private EcomPaymentData ecomPaymentData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EcomPaymentData getEcomPaymentData() {
        return ecomPaymentData;
    }
}
