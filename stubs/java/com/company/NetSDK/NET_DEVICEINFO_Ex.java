package com.company.NetSDK;

/** Stand-in of the network SDK's device information of a login. */
public class NET_DEVICEINFO_Ex {
    /** Number of channels. */
    public int nChanNum;
    /** The camera's model name. */
    public String deviceType = "";
}
