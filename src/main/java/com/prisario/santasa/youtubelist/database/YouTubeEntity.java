/*
 * Realm persists each field of this RealmObject subclass as one stored video of the channel: its
 * id, title, channel title and publish time, all as plain strings. The uniqueId primary key
 * identifies each row and has no getter or setter here.
 */
package com.prisario.santasa.youtubelist.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A video of the hospital's channel as stored in Realm; uniqueId keeps the list order.
 */
public class YouTubeEntity extends RealmObject {

    /**
     * As a Realm primary key, no two stored records may share this value.
     */
    @PrimaryKey
    private int uniqueId;
    private String videoId;
    private String title;
    private String channelTitle;
    /**
     * Kept as the string received, with no parsing to a date.
     */
    private String publishedAt;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
