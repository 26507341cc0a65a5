package com.syvazo.util;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /** The name of a month given by its number ("1" to "12"); the text itself for any other. */
    public static String getMonthName(String month) {
        try {
            return new DateFormatSymbols(Locale.ENGLISH).getMonths()[Integer.parseInt(month) - 1];
        } catch (RuntimeException e) {
            return month;
        }
    }
}
