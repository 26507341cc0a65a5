package com.company.NetSDK;

/** Stand-in of the network SDK's Wi-Fi config ("WLan"): the network the camera joins. */
public class CFG_WLAN_INFO {
    public String ssid = "";
    public String password = "";
}
