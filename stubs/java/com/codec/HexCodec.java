package com.codec;

import java.nio.charset.StandardCharsets;

/** Stand-in of the codec library's hex helper. */
public class HexCodec {

    /** The text's UTF-8 bytes as lower-case hex digits. */
    public static String Encrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
