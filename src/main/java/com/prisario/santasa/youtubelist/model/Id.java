package com.prisario.santasa.youtubelist.model;

import com.google.gson.annotations.SerializedName;

/**
 * The id part of a search result.
 */
public class Id {

    /**
     * Null when the result's id object has no "videoId" key.
     */
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
