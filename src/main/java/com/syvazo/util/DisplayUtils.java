/*
 * Converts dp to whole pixels by screen density, rounding: 10 dp at density 1.5 gives 15.
 */
package com.syvazo.util;

import android.content.Context;

/**
 * Conversions between screen units.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
