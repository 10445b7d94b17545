package com.prisario.santasa.videos.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a category: its title and YouTube address.
 */
public class Video {

    @SerializedName("title")
    private String title;

    /**
     * Gson fills this from the "url" key and leaves it null when the key is absent.
     */
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
