/*
 * Gson model of a catalog product, with its weights, wastage, images and stock flag kept as
 * strings. Identity rests on id alone: equals and hashCode use only the id, so two copies with the
 * same id count as one in sets and list lookups. selected is local state, not mapped from JSON.
 * SubmitClickListener stores the chosen quantity in it before handing the product to MainActivity.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("product_title")
    private String productTitle;

    @Expose
    @SerializedName("weight")
    private String weight;

    public String getWeight() {
        return weight;
    }

    private String selected = "1";

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Expose
    @SerializedName("product_code")
    private String productCode;

    @Expose
    @SerializedName("wastage")
    private String wastage;

    public String getId() {
        return id;
    }

    public String getLessWeight() {
        return lessWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getProductCode() {
        return productCode;
    }

    @Expose
    @SerializedName("lessWeight")
    private String lessWeight;

    @Expose
    @SerializedName("netWeight")
    private String netWeight;

    @Expose
    @SerializedName("product_thumb_image")
    private String thumbImage;

    /**
     * Arrives as one string; nothing here splits it into separate images.
     */
    @Expose
    @SerializedName("product_multiple_images")
    private String multipleImages;

    @Expose
    @SerializedName("instock")
    private String inStock;

    /**
     * Requires a non-null id on this object, or getId().equals throws a NullPointerException. A
     * null id on the other product simply yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Product))
            return false;
        Product product = (Product) obj;
        return (getId().equals(product.getId()));
    }

    public String getInStock() {
        return inStock;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so products that are equal under equals always share a hash code.
        return getId().hashCode();
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getWastage() {
        return wastage;
    }

    public String getSelected() {
        return selected;
    }
}
