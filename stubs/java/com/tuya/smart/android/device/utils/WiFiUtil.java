package com.tuya.smart.android.device.utils;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiUtil {

    /** The SSID of the Wi-Fi the phone is on, "" when none. */
    public static String getCurrentSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return ssid.equals(WifiManager.UNKNOWN_SSID.replace("\"", "")) || ssid.equals("<unknown ssid>") ? "" : ssid;
    }
}
