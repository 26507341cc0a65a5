package com.company.NetSDK;

/** Stand-in of the network SDK's playback progress callback: seconds played of the total. */
public interface fDownLoadPosCallBack {
    void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize);
}
