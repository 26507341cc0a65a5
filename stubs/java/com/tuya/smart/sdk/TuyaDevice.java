package com.tuya.smart.sdk;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.sdk.api.IDataPointsCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/** One paired device of the account. */
public class TuyaDevice {
    private final String devId;

    public TuyaDevice(String devId) {
        this.devId = devId;
    }

    public void removeDevice(final IResultCallback callback) {
        final DeviceBean device = TuyaUser.getDeviceInstance().getDev(devId);
        if (device != null) TuyaUser.getDeviceInstance().devices.remove(device);
        TuyaUser.getDeviceInstance().main.post(() -> {
            if (device == null) callback.onError("11001", "no such device");
            else callback.onSuccess();
        });
    }

    public void renameDevice(String name, final IResultCallback callback) {
        final DeviceBean device = TuyaUser.getDeviceInstance().getDev(devId);
        if (device != null) device.setName(name);
        TuyaUser.getDeviceInstance().main.post(() -> {
            if (device == null) callback.onError("11001", "no such device");
            else callback.onSuccess();
        });
    }

    /** The device's data points: its electricity per month. */
    public void getDataPoints(final IDataPointsCallback callback) {
        final boolean paired = TuyaUser.getDeviceInstance().getDev(devId) != null;
        final ArrayList<DataPointBean> points = new ArrayList<>(TuyaUser.getDeviceInstance().electricity());
        TuyaUser.getDeviceInstance().main.post(() -> {
            if (paired) callback.onSuccess(points);
            else callback.onError("11001", "no such device");
        });
    }

    public void unRegisterDevListener() {
    }

    public void onDestroy() {
    }
}
