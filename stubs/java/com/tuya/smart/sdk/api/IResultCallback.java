package com.tuya.smart.sdk.api;

/*
 * Part of the stand-in of the Tuya smart-device SDK (not served by a registry): only the members
 * the app calls. Its devices live in memory, seeded from tuya.json on the class path.
 */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
