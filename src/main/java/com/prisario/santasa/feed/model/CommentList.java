package com.prisario.santasa.feed.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The comments of a post, or the reply to a new comment.
 */
public class CommentList {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<Comment> commentData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Comment> getCommentData() {
        return commentData;
    }
}
