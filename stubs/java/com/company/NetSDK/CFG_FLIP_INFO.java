package com.company.NetSDK;

/** Stand-in of the network SDK's image flip config ("Flip"). */
public class CFG_FLIP_INFO {
    public boolean bHorizontal;
    public boolean bVertical;
}
