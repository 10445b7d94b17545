/*
 * Gson model of one row of a section, with url, title, sub_title, description and two generic
 * slots, all strings read back through plain getters.
 */
package com.prisario.santasa.more.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of a section; extra1 and extra2 hold a profile's e-mail and phone.
 */
public class SectionDataItem {

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("description")
    private String description;

    /**
     * Generic slot with no fixed meaning in this class; what it holds depends on the type of the
     * menu entry that owns the row.
     */
    @SerializedName("extra1")
    private String extra1;

    @SerializedName("extra2")
    private String extra2;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }
}
