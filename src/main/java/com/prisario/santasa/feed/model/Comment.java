package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post and its author's picture.
 */
public class Comment {

    @SerializedName("comment")
    private String comment;

    @SerializedName("picture")
    private String picture;

    public String getComment() {
        return comment;
    }

    public String getPicture() {
        return picture;
    }
}
