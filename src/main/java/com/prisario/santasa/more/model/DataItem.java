/*
 * Gson model of one category of the "more" response: an id, a title, an icon string and its menu
 * entries, each filled from the JSON key in its annotation.
 */
package com.prisario.santasa.more.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of the "more" grid and its menu.
 */
public class DataItem {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    /**
     * Filled from menu_items; stays null when that key is absent from the JSON.
     */
    @SerializedName("menu_items")
    private List<MenuItemsItem> menuItems;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public List<MenuItemsItem> getMenuItems() {
        return menuItems;
    }
}
