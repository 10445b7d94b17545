package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a like: the post's new like count.
 */
public class LikeResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("like_count")
    private String likeCount;

    public String getStatus() {
        return status;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
