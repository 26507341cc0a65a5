package com.syvazo.util;

/**
 * Shown texts in the current language: the English text is the key of the language pack, and a
 * text the pack does not hold is shown as it is.
 */
public class StringUtils {

    public static String localize(String text) {
        if (text == null) return null;
        String local = LanguageManager.texts.get(text);
        return local == null ? text : local;
    }
}
