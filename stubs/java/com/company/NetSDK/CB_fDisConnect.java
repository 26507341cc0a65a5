package com.company.NetSDK;

/** Stand-in of the network SDK's disconnect callback: a login that ended. */
public interface CB_fDisConnect {
    void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
