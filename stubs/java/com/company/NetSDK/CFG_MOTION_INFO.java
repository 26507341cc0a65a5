package com.company.NetSDK;

/** Stand-in of the network SDK's motion detection config ("MotionDetect"). */
public class CFG_MOTION_INFO {
    public boolean bEnable;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
}
