package com.ipc.sdk.util;

import android.util.Log;

import java.nio.charset.Charset;

/** Stand-in of the camera SDK's text helper. */
public class CharArrayUtils {

    /** The characters of the text as the charset reads them back. */
    public static char[] StringToCharArray(String text, String charsetName) {
        return new String(text.getBytes(Charset.forName(charsetName)), Charset.forName(charsetName)).toCharArray();
    }

    public static void writeLog(String text) {
        Log.d("CharArrayUtils", text);
    }
}
