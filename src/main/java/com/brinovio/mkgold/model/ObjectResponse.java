/*
 * Generic envelope for single-object replies: statusCode, message, errorCode and one data value of
 * the MainBean type. Unlike ListResponse, it has no status or errorMessage field.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectResponse<MainBean> {
    @Expose
    @SerializedName("statusCode")
    private String statusCode;

    @Expose
    @SerializedName("message")
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    public MainBean getData() {
        return data;
    }

    /**
     * Null when the reply has no data key, so test it before use.
     */
    @Expose
    @SerializedName("data")
    private MainBean data = null;

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
