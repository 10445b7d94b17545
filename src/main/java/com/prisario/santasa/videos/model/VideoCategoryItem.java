/*
 * Holds one video category as parsed by Gson: an icon, a title, a featured image and its list of
 * Video items. Each field is filled from the JSON key named in its @SerializedName annotation, not
 * from the Java field name, and toString prints every field.
 */
package com.prisario.santasa.videos.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCategoryItem {

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key "featured_image" maps to the camelCase field, so renaming the field is harmless
     * but the annotation value must match the payload.
     */
    @SerializedName("featured_image")
    private String featuredImage;

    /**
     * Stays null when the JSON has no "items" key, because Gson leaves absent fields unset.
     */
    @SerializedName("items")
    private List<Video> items;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setItems(List<Video> items) {
        this.items = items;
    }

    public List<Video> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return
                "VideoCategoryItem{" +
                        "icon = '" + icon + '\'' +
                        ",title = '" + title + '\'' +
                        ",featured_image = '" + featuredImage + '\'' +
                        ",items = '" + items + '\'' +
                        "}";
    }
}
