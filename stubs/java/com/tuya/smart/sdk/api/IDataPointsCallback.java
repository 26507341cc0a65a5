package com.tuya.smart.sdk.api;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
import com.tuya.smart.android.device.bean.DataPointBean;

import java.util.ArrayList;

/** The answer of a device's data points (its electricity per month). */
public interface IDataPointsCallback {
    void onSuccess(ArrayList<DataPointBean> points);

    void onError(String code, String error);
}
