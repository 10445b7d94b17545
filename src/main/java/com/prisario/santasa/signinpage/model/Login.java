package com.prisario.santasa.signinpage.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a request for a sign-in code.
 */
public class Login {

    /**
     * Gson fills these from the JSON keys. A key missing from the reply leaves its field null.
     */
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
