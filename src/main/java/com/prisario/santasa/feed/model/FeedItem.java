package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * A post of the feed as the server sends it.
 */
public class FeedItem {

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("picture")
    private String picture;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    @SerializedName("create_at")
    private String createAt;

    @SerializedName("like_count")
    private String likeCount;

    @SerializedName("like_status")
    private String likeStatus;

    @SerializedName("comment_count")
    private String commentCount;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPicture() {
        return picture;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
