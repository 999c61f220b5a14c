/*
 * Generic envelope for list replies: status, statusCode, errorCode and errorMessage as strings,
 * plus a data list of the MainBean parameter type. NotificationCallback checks for a statusCode of
 * "200" with non-null data before using the list, and for an errorCode of "401" to end the
 * session.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * MainBean is only a type parameter name.
 */
public class ListResponse<MainBean> {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("statusCode")
    private String statusCode;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Starts null and stays null when the reply has no data key, so callers must test it before
     * use.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<MainBean> data = null;

    public ArrayList<MainBean> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
