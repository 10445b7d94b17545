/*
 * Gson model with title and price only; it shares its name with the detail package's richer
 * ProductDataItem, so each file's imports decide which one it gets.
 */
package com.prisario.santasa.shop.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * An item that was paid for.
 */
public class ProductDataItem {

    @SerializedName("product_title")
    private String productTitle;

    @SerializedName("price")
    private String price;

    public String getProductTitle() {
        return productTitle;
    }

    public String getPrice() {
        return price;
    }
}
