package com.syvazo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the screens show them. */
public class DateUtils {

    /** The time (ms) in the phone's time zone, as "yyyy-MM-dd HH:mm". */
    public static String getLocalTimeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
