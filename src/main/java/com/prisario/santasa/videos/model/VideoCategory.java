/*
 * Gson fills this from a category response: the status string and, under the data key, the list of
 * category items, read only through the getters.
 */
package com.prisario.santasa.videos.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The video categories.
 */
public class VideoCategory {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<VideoCategoryItem> data;

    public String getStatus() {
        return status;
    }

    public List<VideoCategoryItem> getData() {
        return data;
    }
}
