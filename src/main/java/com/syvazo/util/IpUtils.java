package com.syvazo.util;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Checks on network addresses typed by the user; sizes and random texts for the camera screens.
 */
public class IpUtils {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Whether the text is an IPv4 address in dotted form, four numbers of 0 to 255. */
    public static boolean isIP(String text) {
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return false;
        }
        return true;
    }

    public static int dip2px(Context context, int dip) {
        return DisplayUtils.dp2px(context, dip);
    }

    /** A random text of that many letters and digits. */
    public static String RandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        return text.toString();
    }
}
