/*
 * Gson model of the top-level shop reply: a status string and message beside the list of
 * categories, each read through a getter.
 */
package com.prisario.santasa.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop's categories.
 */
public class ShoppingList {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<ShoppingCategory> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ShoppingCategory> getData() {
        return data;
    }
}
