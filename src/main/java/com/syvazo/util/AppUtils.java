package com.syvazo.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.pm.PackageManager;
import android.os.Build;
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

    /** The SSID of the Wi-Fi the phone is on, "" when none. */
    public static String getWIFISSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return ssid.equals("<unknown ssid>") ? "" : ssid;
    }

    /** Whether the system asks for permissions at run time (Android 6 and later). */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
