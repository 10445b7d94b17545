package com.prisario.santasa.profile.tab.emr.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The patient's medical records.
 */
public class EmrFileList {

    @SerializedName("status")
    private String status;

    /**
     * Null when the reply has no data key, as Gson leaves absent fields unset.
     */
    @SerializedName("data")
    private List<EmrFile> data;

    public String getStatus() {
        return status;
    }

    public List<EmrFile> getData() {
        return data;
    }
}
