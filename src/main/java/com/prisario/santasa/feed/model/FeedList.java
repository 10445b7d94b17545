package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the feed: "more" is 1 while later pages exist.
 */
public class FeedList {

    @SerializedName("status")
    private String status;

    @SerializedName("more")
    private String more;

    @SerializedName("current_page")
    private String currentPage;

    @SerializedName("data")
    private List<FeedItem> data;

    public String getStatus() {
        return status;
    }

    public String getMore() {
        return more;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public List<FeedItem> getData() {
        return data;
    }
}
