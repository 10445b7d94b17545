/*
 * Gson model of one product, filled from the snake_case keys in the annotations and read only
 * through getters, so nothing in the app changes it after parsing. Serializable lets it travel
 * inside a ChildItem passed by intent.
 */
package com.prisario.santasa.shop.detail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of the shop, as listed, in an item detail or in the cart.
 */
public class ProductDataItem implements Serializable {

    /**
     * Sent as the product to add when the user adds this item to the cart.
     */
    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_title")
    private String productTitle;

    /**
     * Price and discount stay strings and are handed together to Utilities.prettifyPrice for
     * display.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("discount")
    private String discount;

    @SerializedName("image")
    private String image;

    @SerializedName("special")
    private String special;

    @SerializedName("description")
    private String description;

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImage() {
        return image;
    }

    public String getSpecial() {
        return special;
    }

    public String getDescription() {
        return description;
    }
}
