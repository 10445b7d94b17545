package com.prisario.santasa.more.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app sections: the categories of the "more" grid and the hospital's settings.
 */
public class MoreResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<DataItem> data;

    /**
     * Hospital settings sent alongside the categories; null when the reply has no settings key.
     */
    @SerializedName("settings")
    private Settings settings;

    public String getStatus() {
        return status;
    }

    public List<DataItem> getData() {
        return data;
    }

    public Settings getSettings() {
        return settings;
    }
}
