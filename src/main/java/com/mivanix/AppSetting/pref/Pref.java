/*
 * Wraps one private SharedPreferences file named 'pref' with typed getters and setters, and turns
 * the login cookies stored there under COOKIES back into HttpCookie objects. The setters use
 * apply, so a value is readable at once while the disk write happens later. The app font is loaded
 * from assets once and cached in a static field that all instances share.
 */
package com.mivanix.AppSetting.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, kept in one SharedPreferences file, and the app's font.
 */
public class Pref {
    /**
     * The Set-Cookie headers of the last login, one a line.
     */
    public static final String COOKIES = "pref_cookies";
    /**
     * Static, so the first context passed to GetFontApp loads it and later calls reuse that
     * Typeface.
     */
    private static Typeface font;
    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public void SetValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void SetValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean GetValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String GetValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The cookies that the last login stored; empty when none.
     */
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        String headers = GetValue(COOKIES, "");
        // Without this check, an empty value would split into one empty line and HttpCookie.parse
        // would throw on it.
        if (!TextUtils.isEmpty(headers)) {
            // One header per line, matching the '\n' join in LoginManager; one header can parse to
            // several cookies, and a malformed line makes parse throw IllegalArgumentException.
            for (String header : headers.split("\n")) {
                cookies.addAll(HttpCookie.parse(header));
            }
        }
        return cookies;
    }

    public static Typeface GetFontApp(Context context) {
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return font;
    }
}
