/*
 * Describes one product category read by Gson: id, title, description and an image path, all as
 * strings. HomeAdapter binds it to a category row and hands it to ProductListFragment.newInstance
 * when the row is tapped.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("category_title")
    private String categoryTitle;


    @Expose
    @SerializedName("description")
    private String description;

    /**
     * A path relative to the catalog host; HomeAdapter appends it to a fixed host URL before
     * loading it with Picasso.
     */
    @Expose
    @SerializedName("catImage")
    private String catImage;

    public String getCatImage() {
        return catImage;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }
}
