package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an upload (a post or an appointment file).
 */
public class AddFeedResponse {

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
