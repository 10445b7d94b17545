package com.prisario.santasa.feed.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A feed post as stored in Realm; uniqueId is the local key that keeps the feed order.
 */
public class FeedEntity extends RealmObject {

    @PrimaryKey
    private int uniqueId;
    private String id;
    private String status;
    private String userId;
    private String firstName;
    private String lastName;
    private String picture;
    private String text;
    private String image;
    private String createAt;
    private String likeCount;
    private String likeStatus;
    private String commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
