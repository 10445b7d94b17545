/*
 * A Gson model of a booking's payment data that maps the server's snake_case JSON keys onto
 * camelCase fields through @SerializedName. Numeric-looking values such as count and grand_total
 * are kept as Strings, so callers must parse them. EcomPaymentActivity's capture callback reads
 * only productData from it.
 */
package com.prisario.santasa.shop.payment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomPaymentData {

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("count")
    private String count;

    @SerializedName("user_data")
    private UserData userData;

    @SerializedName("product_data")
    private List<ProductDataItem> productData;

    @SerializedName("grand_total")
    private String grandTotal;

    @SerializedName("message")
    private String message;

    /**
     * This is not the status EcomPaymentActivity switches on; that one is read from the reply body
     * itself.
     */
    @SerializedName("status")
    private String status;

    public void setBookingId(String bookingId){
        this.bookingId = bookingId;
    }

    public String getBookingId(){
        return bookingId;
    }

    public void setCount(String count){
        this.count = count;
    }

    public String getCount(){
        return count;
    }

    public void setUserData(UserData userData){
        this.userData = userData;
    }

    public UserData getUserData(){
        return userData;
    }

    public void setProductData(List<ProductDataItem> productData){
        this.productData = productData;
    }

    public List<ProductDataItem> getProductData(){
        return productData;
    }

    public void setGrandTotal(String grandTotal){
        this.grandTotal = grandTotal;
    }

    public String getGrandTotal(){
        return grandTotal;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    @Override
    public String toString(){
        // Prints every field under its JSON key name; userData and productData are printed through
        // their own toString.
        return
                "EcomPaymentData{" +
                        "booking_id = '" + bookingId + '\'' +
                        ",count = '" + count + '\'' +
                        ",user_data = '" + userData + '\'' +
                        ",product_data = '" + productData + '\'' +
                        ",grand_total = '" + grandTotal + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
