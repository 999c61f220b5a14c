/*
 * Gson-mapped profile record holding id, vendor_id, username, email, mobile number, address, dob,
 * anniversary date, isspecial and access_token, all as strings. Nine of the ten fields have
 * setters, so code can fill or update a profile after parsing. isSpecial has a getter but no
 * setter. Being Serializable, the whole profile, token included, can be written out with Java
 * serialization.
 */
package com.brinovio.mkgold.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * A separate string from id; the two are never combined here.
     */
    @Expose
    @SerializedName("vendor_id")
    private String vendorId;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Kept as a string, so leading zeros and a plus sign survive parsing.
     */
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Dates stay as unparsed strings; no format is checked or converted here.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("date_anniversary")
    private String dateAnniversary;


    /**
     * Text rather than boolean, so callers must compare it as a string.
     */
    @Expose
    @SerializedName("isspecial")
    private String isSpecial;

    /**
     * Stored as a plain field beside the profile data; setAccessToken replaces it in place on this
     * object.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateAnniversary() {
        return dateAnniversary;
    }

    public void setDateAnniversary(String dateAnniversary) {
        this.dateAnniversary = dateAnniversary;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
