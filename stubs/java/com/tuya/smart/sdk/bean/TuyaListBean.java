package com.tuya.smart.sdk.bean;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import java.util.List;

public class TuyaListBean {
    private final List<DeviceBean> devices;

    public TuyaListBean(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public List<DeviceBean> getDeviceBeen() {
        return devices;
    }
}
