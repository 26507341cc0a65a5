package com.codec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in of the codec library (not served by a registry) that turns an accessory's printed code
 * into its hex form: the code is a number written in base 64 (digits A-Z, a-z, 0-9, +, /), and
 * its hex form is that number in base 16, upper case.
 */
public class HexCodec {
    private static final String DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /** The hex form of a base-64 code; IllegalArgumentException for a character that is no digit. */
    public static String str64ToHexStr(String code) {
        BigInteger value = BigInteger.ZERO;
        for (char c : code.toCharArray()) {
            int digit = DIGITS.indexOf(c);
            if (digit < 0) throw new IllegalArgumentException("not a base-64 digit: " + c);
            value = value.shiftLeft(6).add(BigInteger.valueOf(digit));
        }
        return value.toString(16).toUpperCase();
    }

    /** The text's UTF-8 bytes as lower-case hex digits. */
    public static String Encrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
