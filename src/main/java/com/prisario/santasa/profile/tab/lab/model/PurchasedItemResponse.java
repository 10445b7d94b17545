package com.prisario.santasa.profile.tab.lab.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The patient's purchases.
 */
public class PurchasedItemResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no data key; check status before reading it.
     */
    @SerializedName("data")
    private List<PurchasedItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PurchasedItem> getData() {
        return data;
    }
}
