/*
 * Declares the server's calls for Retrofit. Each is a form-encoded POST to the call's name under
 * the base URL, and each returns a Call whose body stays a String. Every call except getAppConfig
 * sends access_token and vendor_id; the others add user, product or form fields. Callers enqueue
 * or execute each Call themselves.
 */
package com.brinovio.mkgold.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. Every reply comes back as its raw JSON text, which ResponseParser reads.
 */
public interface ApiService {

    /**
     * This is the only call without an access_token field; it sends the app key and secret
     * instead.
     */
    @FormUrlEncoded
    @POST("getAppConfig")
    Call<String> getAppConfig(@Field("app_key") String appKey, @Field("app_secret") String appSecret);

    @FormUrlEncoded
    @POST("validateSession")
    Call<String> validateSession(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                                 @Field("type") String type);

    @FormUrlEncoded
    @POST("generateOtp")
    Call<String> generateOtp(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                             @Field("mobile_number") String mobile);

    /**
     * Field names differ from parameter names here: name goes out as username, and businessName
     * goes out as business_name.
     */
    @FormUrlEncoded
    @POST("signUp")
    Call<String> signUp(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                        @Field("mobile_number") String mobile, @Field("username") String name,
                        @Field("business_name") String businessName, @Field("address") String address);

    @FormUrlEncoded
    @POST("verifyOtp")
    Call<String> verifyOtp(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                           @Field("user_id") String userId, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("updateNotificationToken")
    Call<String> updateNotificationToken(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                                         @Field("user_id") String userId, @Field("notification_token") String token);

    @FormUrlEncoded
    @POST("getBanners")
    Call<String> getBanners(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId);

    /**
     * isSpecial is sent as the text field isspecial, not as a boolean.
     */
    @FormUrlEncoded
    @POST("getCategories")
    Call<String> getCategories(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                               @Field("isspecial") String isSpecial);

    @FormUrlEncoded
    @POST("getNotifications")
    Call<String> getNotifications(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                                  @Field("user_id") String userId);

    /**
     * Unlike getProducts, which packs many ids into one field, this call sends a single
     * product_id.
     */
    @FormUrlEncoded
    @POST("getProductDetail")
    Call<String> getProductDetail(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                                  @Field("product_id") String productId);

    /**
     * All ids travel in the one product_ids field; the cart tests expect them comma-joined, as
     * "1,3".
     */
    @FormUrlEncoded
    @POST("getProducts")
    Call<String> getProducts(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                             @Field("product_ids") String productIds);

    @FormUrlEncoded
    @POST("getCategoryProducts")
    Call<String> getCategoryProducts(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                                     @Field("category_id") String categoryId);

    /**
     * Sends the whole profile at once: dob as dob, anniversary as date_anniversary, name as
     * username and mobile as mobile_number.
     */
    @FormUrlEncoded
    @POST("updateProfile")
    Call<String> updateProfile(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                               @Field("user_id") String userId, @Field("email") String email,
                               @Field("address") String address, @Field("dob") String dob,
                               @Field("date_anniversary") String anniversary, @Field("username") String name,
                               @Field("mobile_number") String mobile);

    /**
     * productIds and quantities are parallel strings. In the cart tests, "1,3" pairs with "1,1",
     * one quantity per id in the same order.
     */
    @FormUrlEncoded
    @POST("submitEnquiry")
    Call<String> submitEnquiry(@Field("access_token") String accessToken, @Field("vendor_id") String vendorId,
                               @Field("user_id") String userId, @Field("description") String description,
                               @Field("product_ids") String productIds, @Field("quantities") String quantities);
}
