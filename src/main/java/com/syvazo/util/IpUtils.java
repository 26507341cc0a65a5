package com.syvazo.util;

/**
 * Checks on network addresses typed by the user.
 */
public class IpUtils {

    /** Whether the text is an IPv4 address in dotted form, four numbers of 0 to 255. */
    public static boolean isIP(String text) {
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return false;
        }
        return true;
    }
}
