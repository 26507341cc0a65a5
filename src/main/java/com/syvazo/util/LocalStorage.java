/*
 * Two SharedPreferences files held in static fields that only the constructor sets, so every
 * static call needs it to have run first. Each value in the first file is kept as a String, so Num
 * and Lum parse it back, giving 0 when it is missing or not a number. Writes use commit, which
 * writes at once.
 */
package com.syvazo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's local key-value storage. Put/Str/Num/Lum keep plain values; SPut/SGet keep strings and
 * objects (as JSON) in a second store. It is opened once, at start, with new LocalStorage(context).
 */
public class LocalStorage {
    private static SharedPreferences values;
    private static SharedPreferences objects;

    public LocalStorage(Context context) {
        values = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
        objects = context.getSharedPreferences("local_storage_s", Context.MODE_PRIVATE);
    }

    public static boolean Exists(String key) {
        return values.contains(key);
    }

    public static String Str(String key) {
        return values.getString(key, "");
    }

    public static void Put(String key, Object value) {
        values.edit().putString(key, String.valueOf(value)).commit();
    }

    public static int Num(String key) {
        // Casting the long keeps only its low 32 bits: a stored 4294967297 gives 1.
        return (int) Lum(key);
    }

    public static long Lum(String key) {
        try {
            return Long.parseLong(values.getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void SPut(String key, Object value) {
        objects.edit().putString(key, value instanceof String ? (String) value : new Gson().toJson(value)).commit();
    }

    public static String SGet(String key) {
        // Gives null, not an empty string, when absent; LanguageManager and UserManager test for
        // that.
        return objects.getString(key, null);
    }

    /**
     * Removes the key from both stores, whichever of them holds it.
     */
    public static void Delete(String key) {
        values.edit().remove(key).commit();
        objects.edit().remove(key).commit();
    }

    public static void SaveSP(String key, String value) {
        SPut(key, value);
    }

    public static boolean SpExists(String key) {
        return objects.contains(key);
    }
}
