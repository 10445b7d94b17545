package com.prisario.santasa.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group of products within a shop category; passed between screens, so Serializable.
 */
public class ChildItem implements Serializable {

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_icon")
    private String categoryIcon;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }
}
