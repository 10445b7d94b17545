/*
 * Gson reply model with a status, a message and one User object.
 */
package com.prisario.santasa.signinpage.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying a user: sign-in, registration and user info.
 */
public class UserList {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * "data" holds a single object, not a list.
     */
    @SerializedName("data")
    private User user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
