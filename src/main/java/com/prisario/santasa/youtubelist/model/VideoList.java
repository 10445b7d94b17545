/*
 * Gson fills this from one page of search results: the items on the page and the token that names
 * the following page.
 */
package com.prisario.santasa.youtubelist.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of YouTube Data API search results.
 */
public class VideoList {

    /**
     * Stays null when the key is missing from the JSON, as Gson leaves absent fields unset.
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;

    @SerializedName("items")
    private List<ItemsItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemsItem> getItems() {
        return items;
    }
}
