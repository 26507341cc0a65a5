package com.tuya.smart.sdk.builder;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/** What a pairing needs: the Wi-Fi, its time-out in seconds and whom to tell. */
public class ActivatorBuilder {
    public String ssid;
    public String password;
    public long timeOut;
    public ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ActivatorBuilder setContext(Context context) {
        return this;
    }

    public ActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) {
        return this;
    }

    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ActivatorBuilder setToken(String token) {
        return this;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
