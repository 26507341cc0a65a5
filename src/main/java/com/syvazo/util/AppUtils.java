package com.syvazo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.syvazo.SyvaZoApplication;

/**
 * App-wide helpers.
 */
public class AppUtils {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Ends the app: every activity finishes. Callable from any thread. */
    public static void exitApp() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SyvaZoApplication.getInstance().finishAll();
            }
        });
    }

    /** Whether the system asks for permissions at run time (Android 6 and later). */
    public static boolean isMarshmallow() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }
}
