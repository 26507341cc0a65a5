package com.company.NetSDK;

/** Stand-in of the network SDK's alarm handling of a config: whether an alarm records. */
public class CFG_ALARM_MSG_HANDLE {
    public boolean bRecordEnable;
}
