package com.syvazo.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads JSON values without throwing: a missing key or a null object gives an empty value.
 */
public class JsonUtils {

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJSONarray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}
