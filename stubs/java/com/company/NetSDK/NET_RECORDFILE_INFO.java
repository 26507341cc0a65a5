package com.company.NetSDK;

import java.io.Serializable;

/** Stand-in of the network SDK's record of one recording on the camera's SD card (size in KB). */
public class NET_RECORDFILE_INFO implements Serializable {
    public int size;
    public NET_TIME starttime = new NET_TIME();
    public NET_TIME endtime = new NET_TIME();
}
