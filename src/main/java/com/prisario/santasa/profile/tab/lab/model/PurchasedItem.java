package com.prisario.santasa.profile.tab.lab.model;

import com.google.gson.annotations.SerializedName;

/**
 * A purchased product.
 */
public class PurchasedItem {

    @SerializedName("product_title")
    private String productTitle;

    /**
     * The price arrives as a string; parse it before any arithmetic, and expect null when absent.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("create_at")
    private String createAt;

    @SerializedName("booking_id")
    private String bookingId;

    public String getProductTitle() {
        return productTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getBookingId() {
        return bookingId;
    }
}
