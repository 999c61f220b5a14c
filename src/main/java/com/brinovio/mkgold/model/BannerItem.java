/*
 * Carries one home banner as Gson reads it: a title, an image path from banner_img, and a type
 * with its type_ids. All four are raw strings with getters only.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("banner_img")
    private String bannerImg;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Kept as one unparsed string; this class does no splitting.
     */
    @Expose
    @SerializedName("type_ids")
    private String typeIds;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeIds() {
        return typeIds;
    }
}
