/*
 * Gson fills each field from the JSON key named in its annotation. The shop detail screen reads
 * status, message and the size of productData to set its cart badge.
 */
package com.prisario.santasa.shop.detail.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's cart: status "1" with items, "2" when empty.
 */
public class GetCartResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("grand_total")
    private String grandTotal;

    /**
     * Items parse as the detail package's ProductDataItem, the same type the shop lists and the
     * cart adapter use.
     */
    @SerializedName("product_data")
    private List<ProductDataItem> productData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public List<ProductDataItem> getProductData() {
        return productData;
    }
}
