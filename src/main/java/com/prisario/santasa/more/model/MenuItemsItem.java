/*
 * Gson model of one menu entry: display fields, a type string naming the kind of section, and the
 * rows of that section. Its getters only return what Gson filled in.
 */
package com.prisario.santasa.more.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A menu entry of a category: a section of one type (gallery, youtube, press, download, testimonial, profile, about).
 */
public class MenuItemsItem {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("featured_image")
    private String featuredImage;

    @SerializedName("description")
    private String description;

    /**
     * Kept as a free string from the JSON; nothing in this class checks it against the listed
     * kinds.
     */
    @SerializedName("type")
    private String type;

    /**
     * Rows from section_data; stays null when the key is missing, so readers must allow for that.
     */
    @SerializedName("section_data")
    private List<SectionDataItem> sectionData;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public List<SectionDataItem> getSectionData() {
        return sectionData;
    }
}
