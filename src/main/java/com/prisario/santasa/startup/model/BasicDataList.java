/*
 * Gson reply model. SplashActivity uses it only when status is "1" and data is non-empty.
 */
package com.prisario.santasa.startup.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hospital's basic data.
 */
public class BasicDataList {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<BasicData> data;

    public String getStatus() {
        return status;
    }

    public List<BasicData> getData() {
        return data;
    }
}
