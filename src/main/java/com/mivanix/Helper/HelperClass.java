package com.mivanix.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelperClass {

    /**
     * Whether the text is a JSON object or a JSON array.
     */
    public static boolean isValidJson(String text) {
        // An object is tried first, then an array. "{}" and "[]" both count, while "<html>" and ""
        // fail both.
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException notObject) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException notArray) {
                return false;
            }
        }
    }
}
