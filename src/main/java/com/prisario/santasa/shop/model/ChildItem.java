/*
 * Gson model of one shop group, parsed from the keys in the annotations and read only through
 * getters. It carries two lists of ProductDataItem, products and packages, each with its own
 * heading text. ShoppingDetailActivity shows each list only when non-empty and hides each text
 * when empty, so any field may be missing. For it to go into an intent extra, everything it holds,
 * including both lists and their items, must serialize too.
 */
package com.prisario.santasa.shop.model;

import com.google.gson.annotations.SerializedName;
import com.prisario.santasa.shop.detail.model.ProductDataItem;

import java.io.Serializable;
import java.util.List;

/**
 * A group of products within a shop category, with its products and packages; passed between
 * screens, so Serializable.
 */
public class ChildItem implements Serializable {

    @SerializedName("category_name")
    private String categoryName;

    /**
     * An image URL; an empty value makes the detail screen show a placeholder icon.
     */
    @SerializedName("category_icon")
    private String categoryIcon;

    @SerializedName("category_description")
    private String categoryDescription;

    @SerializedName("product_description")
    private String productDescription;

    @SerializedName("price_note")
    private String priceNote;

    /**
     * Products and packages hold the same item type; the detail screen only gives them different
     * row layouts.
     */
    @SerializedName("products")
    private List<ProductDataItem> products;

    @SerializedName("package_title")
    private String packageTitle;

    @SerializedName("package_description")
    private String packageDescription;

    @SerializedName("packages")
    private List<ProductDataItem> packages;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getPriceNote() {
        return priceNote;
    }

    public List<ProductDataItem> getProducts() {
        return products;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public List<ProductDataItem> getPackages() {
        return packages;
    }
}
