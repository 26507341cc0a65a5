/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null".
 * log writes at warn level, and logPoint at verbose under the tag "point".
 */
package com.syvazo.util;

import android.util.Log;

/**
 * The app's log, on android.util.Log.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logPoint(String msg) {
        Log.v("point", String.valueOf(msg));
    }
}
