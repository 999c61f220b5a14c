/*
 * Maps raw reply text to model objects using one shared Gson. Each public method picks the target
 * type and hands the body to parse. parse returns null for a null, blank or malformed body instead
 * of throwing, so callers must check for null before reading a status or data.
 */
package com.brinovio.mkgold.network;

import com.brinovio.mkgold.model.AuthToken;
import com.brinovio.mkgold.model.BannerItem;
import com.brinovio.mkgold.model.Category;
import com.brinovio.mkgold.model.ListResponse;
import com.brinovio.mkgold.model.LoginResponse;
import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.model.ObjectResponse;
import com.brinovio.mkgold.model.Product;
import com.brinovio.mkgold.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the model classes. An empty or malformed body gives null.
 */
public class ResponseParser {

    /**
     * A Gson instance can be reused across calls, so one is kept for all parsing.
     */
    private static final Gson gson = new Gson();

    private static <T> T parse(String body, Type type) {
        // A body of "" or of only spaces returns null before Gson is called.
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static AuthToken parseAuthToken(String body) {
        return parse(body, AuthToken.class);
    }

    public static LoginResponse parseLoginResponse(String body) {
        return parse(body, LoginResponse.class);
    }

    public static ListResponse<BannerItem> parseBanners(String body) {
        // Generic targets need a TypeToken subclass so Gson knows the element type. With a plain
        // class, the list items would not become BannerItem objects.
        return parse(body, new TypeToken<ListResponse<BannerItem>>() {}.getType());
    }

    public static ListResponse<Category> parseCategoryList(String body) {
        return parse(body, new TypeToken<ListResponse<Category>>() {}.getType());
    }

    public static ListResponse<Notification> parseNotifications(String body) {
        return parse(body, new TypeToken<ListResponse<Notification>>() {}.getType());
    }

    public static ListResponse<Product> parseProductList(String body) {
        return parse(body, new TypeToken<ListResponse<Product>>() {}.getType());
    }

    public static ObjectResponse<UserProfile> parseUserProfileResponse(String body) {
        return parse(body, new TypeToken<ObjectResponse<UserProfile>>() {}.getType());
    }

    public static ObjectResponse<Product> parseProductDetail(String body) {
        return parse(body, new TypeToken<ObjectResponse<Product>>() {}.getType());
    }

    /**
     * With Object as the payload type, Gson fills data with its own maps, lists, strings or
     * numbers.
     */
    public static ObjectResponse<Object> parseObjectResponse(String body) {
        return parse(body, new TypeToken<ObjectResponse<Object>>() {}.getType());
    }
}
