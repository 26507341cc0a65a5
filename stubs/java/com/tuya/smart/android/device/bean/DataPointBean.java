package com.tuya.smart.android.device.bean;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
/** One point of a device's electricity: a month's value, or a year row (value "0000"). */
public class DataPointBean {
    String year;
    String month;
    String value;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getValue() {
        return value;
    }
}
