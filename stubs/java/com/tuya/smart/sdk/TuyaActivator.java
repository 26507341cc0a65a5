package com.tuya.smart.sdk;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

import java.util.UUID;

/**
 * Pairs devices: a device that hears the right Wi-Fi joins after a moment; else the activator
 * gives up when its time-out has passed.
 */
public class TuyaActivator {
    private static final TuyaActivator INSTANCE = new TuyaActivator();

    public static TuyaActivator getInstance() {
        return INSTANCE;
    }

    public void getActivatorToken(final ITuyaActivatorGetToken callback) {
        final String token = UUID.randomUUID().toString();
        TuyaUser.getDeviceInstance().main.post(() -> callback.onSuccess(token));
    }

    public ITuyaActivator newActivator(final ActivatorBuilder builder) {
        return new ITuyaActivator() {
            private final Runnable run = new Runnable() {
                @Override
                public void run() {
                    DeviceBean device = TuyaUser.getDeviceInstance().pair(builder.ssid, builder.password);
                    if (device != null) builder.listener.onActiveSuccess(device);
                }
            };
            private final Runnable timeOut = () -> builder.listener.onError("1007", "time out");

            @Override
            public void start() {
                TuyaUser.getDeviceInstance().main.postDelayed(run, 500);
                TuyaUser.getDeviceInstance().main.postDelayed(timeOut, builder.timeOut * 1000);
            }

            @Override
            public void stop() {
                TuyaUser.getDeviceInstance().main.removeCallbacks(run);
                TuyaUser.getDeviceInstance().main.removeCallbacks(timeOut);
            }

            @Override
            public void onDestroy() {
                stop();
            }
        };
    }
}
