/*
 * Realm copy of the launch data. storeBasicData in SplashActivity deletes every row before
 * creating one, so after a successful fetch there is a single row.
 */
package com.prisario.santasa.startup.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The hospital's basic data as stored in Realm at launch.
 */
public class BasicDataEntity extends RealmObject {

    /**
     * This field has no getter or setter. Its value is set only when createObject receives the
     * next key from RealmController.
     */
    @PrimaryKey
    private int uniqueId;
    private String youtubeChannel;
    private String about;
    private String logo;
    private String address;

    public String getYoutubeChannel() {
        return youtubeChannel;
    }

    public void setYoutubeChannel(String youtubeChannel) {
        this.youtubeChannel = youtubeChannel;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
