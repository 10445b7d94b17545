/*
 * Gson model of one shop category holding its child groups; the JSON key is "childs", and the
 * getter keeps that name. Its ChildItem entries are the type ShoppingDetailActivity takes from its
 * intent.
 */
package com.prisario.santasa.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop category: "1" lab tests, "2" drugs, "3" scans, with its child groups.
 */
public class ShoppingCategory {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_description")
    private String categoryDescription;

    @SerializedName("childs")
    private List<ChildItem> childs;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public List<ChildItem> getChilds() {
        return childs;
    }
}
