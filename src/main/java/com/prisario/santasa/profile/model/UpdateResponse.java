/*
 * Gson model of the reply to a profile update; ProfileFragment treats status "1" as success and
 * shows message in a dialog in either case.
 */
package com.prisario.santasa.profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a profile update.
 */
public class UpdateResponse {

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
