/*
 * Models one notification from the notifications reply, mapping the notification_* keys and
 * type_ids to plain fields with getters and setters. NotificationAdapter shows its title,
 * description and banner. A row click hands the whole object to
 * BaseActivity.openNotificationTarget. Being Serializable, it can be passed through Java
 * serialization.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {

    @Expose
    @SerializedName("notification_title")
    private String title;

    @Expose
    @SerializedName("notification_des")
    private String description;

    /**
     * A relative image path; when it is null or empty, NotificationAdapter shows the logo drawable
     * instead.
     */
    @Expose
    @SerializedName("notification_banner")
    private String banner;

    /**
     * type and typeIds are not read by the adapter; they travel to openNotificationTarget inside
     * the whole object.
     */
    @Expose
    @SerializedName("notification_type")
    private String type;

    @Expose
    @SerializedName("type_ids")
    private String typeIds;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }
}
