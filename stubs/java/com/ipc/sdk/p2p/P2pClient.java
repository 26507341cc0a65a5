package com.ipc.sdk.p2p;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;

/**
 * Stand-in of the P2P tunnel client of the camera SDK: the relay reaches a camera by its id when
 * the camera is online, and the login goes through the network SDK stand-in.
 */
public class P2pClient {
    private String deviceId;
    private long loginHandle;
    private int errorCode;
    private final NET_DEVICEINFO_Ex deviceInfo = new NET_DEVICEINFO_Ex();

    public boolean startP2pService(String host, String port, String user, String password, String deviceId, String devicePort) {
        this.deviceId = deviceId;
        return INetSDK.isOnline(deviceId);
    }

    public boolean login(String user, String password) {
        loginHandle = INetSDK.Login(deviceId, user, password, deviceInfo);
        errorCode = INetSDK.GetLastError();
        return loginHandle != 0;
    }

    public long getLoginHandle() {
        return loginHandle;
    }

    public NET_DEVICEINFO_Ex getDeviceInfo() {
        return deviceInfo;
    }

    public int errorCode() {
        return errorCode;
    }

    public void logout() {
        if (loginHandle != 0) INetSDK.Logout(loginHandle);
        loginHandle = 0;
    }

    public void stopP2pService() {
        deviceId = null;
    }
}
