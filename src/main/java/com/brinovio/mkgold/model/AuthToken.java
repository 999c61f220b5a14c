/*
 * Gson-bound holder for one accessToken string, exposed read-only through its getter.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {


    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }


}
