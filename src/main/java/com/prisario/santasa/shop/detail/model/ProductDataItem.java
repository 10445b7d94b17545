package com.prisario.santasa.shop.detail.model;

import com.google.gson.annotations.SerializedName;

/**
 * An item of the cart.
 */
public class ProductDataItem {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_title")
    private String productTitle;

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }
}
