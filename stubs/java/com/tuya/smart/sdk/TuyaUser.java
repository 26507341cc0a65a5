package com.tuya.smart.sdk;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's Tuya account: its paired devices, and the one device of tuya.json that waits to be
 * paired over the Wi-Fi named there.
 */
public class TuyaUser {
    private static TuyaUser instance;
    final List<DeviceBean> devices = new ArrayList<>();
    final JsonObject seed;
    final Handler main = new Handler(Looper.getMainLooper());

    private TuyaUser() {
        seed = new Gson().fromJson(new InputStreamReader(TuyaUser.class.getResourceAsStream("/tuya.json"),
                StandardCharsets.UTF_8), JsonObject.class);
    }

    public static synchronized TuyaUser getDeviceInstance() {
        if (instance == null) instance = new TuyaUser();
        return instance;
    }

    /** A copy of the paired devices as they are now. */
    public List<DeviceBean> getDevList() {
        return new ArrayList<>(devices);
    }

    public void queryDevList(final IQueryDevListCallback callback) {
        final TuyaListBean list = new TuyaListBean(getDevList());
        main.post(() -> callback.onSuccess(list));
    }

    public DeviceBean getDev(String devId) {
        for (DeviceBean device : devices) {
            if (device.getDevId().equals(devId)) return device;
        }
        return null;
    }

    /** Pairs the waiting device when the Wi-Fi is the one it waits on; null otherwise. */
    DeviceBean pair(String ssid, String password) {
        JsonObject wifi = seed.getAsJsonObject("wifi");
        JsonObject waiting = seed.getAsJsonObject("waiting");
        if (!wifi.get("ssid").getAsString().equals(ssid) || !wifi.get("password").getAsString().equals(password)
                || getDev(waiting.get("devId").getAsString()) != null) {
            return null;
        }
        DeviceBean device = new Gson().fromJson(waiting, DeviceBean.class);
        devices.add(device);
        return device;
    }

    /** The device's electricity per month, as tuya.json gives it. */
    List<DataPointBean> electricity() {
        return Arrays.asList(new Gson().fromJson(seed.get("electricity"), DataPointBean[].class));
    }
}
