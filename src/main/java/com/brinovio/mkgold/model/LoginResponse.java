/*
 * Gson model of a login reply carrying statusCode, message and user_id as strings. It has no
 * setters, and because statusCode is a string, callers compare it as text, not as a number.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("statusCode")
    private String statusCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }
}
