/*
 * Gson maps the publishedAt, title and channelTitle keys of a search result's snippet object onto
 * these fields, which are read through getters.
 */
package com.prisario.santasa.youtubelist.model;

import com.google.gson.annotations.SerializedName;

/**
 * The snippet part of a search result.
 */
public class Snippet {

    /**
     * Held as the raw string from the response; nothing here parses it.
     */
    @SerializedName("publishedAt")
    private String publishedAt;

    @SerializedName("title")
    private String title;

    @SerializedName("channelTitle")
    private String channelTitle;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
