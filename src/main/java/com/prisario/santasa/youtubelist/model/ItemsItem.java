package com.prisario.santasa.youtubelist.model;

import com.google.gson.annotations.SerializedName;

/**
 * A search result: the video's id and snippet.
 */
public class ItemsItem {

    /**
     * Either part is null when its key is missing from the result.
     */
    @SerializedName("id")
    private Id id;

    @SerializedName("snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
