package com.syvazo.http;

/** Helpers for the cloud's replies. */
public class HttpUtils {

    /** The Result of a reply as JSON text; the cloud sends it as plain JSON. */
    public static String getReverSC(String result) {
        return result;
    }
}
