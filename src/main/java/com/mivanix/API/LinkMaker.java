/*
 * Builds each server address by appending a fixed path to the site_address string resource, with
 * no separator added. The resource therefore has to end where the paths begin; with an address
 * ending in '/', getShopTime gives the '/shop_time' path that UpdateTest's server answers.
 */
package com.mivanix.API;

import android.content.Context;

import com.app.wo8528646.R;

/**
 * The addresses of the shop's server, all under the site address setting.
 */
public class LinkMaker {

    /**
     * Reads the resource on every call, so the result follows the context's resources.
     */
    private static String link(Context context, String path) {
        return context.getString(R.string.site_address) + path;
    }

    public static String GetLinkSetting(Context context) {
        return link(context, "setting");
    }

    public static String getProductCats(Context context) {
        return link(context, "product_cats");
    }

    public static String getCatLINK(Context context) {
        return link(context, "post_cats");
    }

    public static String getCustomeProductCats(Context context) {
        return link(context, "custom_cats");
    }

    public static String getShopTime(Context context) {
        return link(context, "shop_time");
    }

    public static String GetRegister_Form(Context context) {
        return link(context, "register_form");
    }

    public static String getLogin(Context context) {
        return link(context, "login");
    }
}
