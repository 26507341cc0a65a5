package com.syvazo.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

    /** The time (ms) in the phone's time zone, as "yyyy-MM-dd HH:mm". */
    public static String getLocalTimeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** The time (ms) that the text gives in that pattern, in the phone's time zone. */
    public static long stringToLong(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }
}
