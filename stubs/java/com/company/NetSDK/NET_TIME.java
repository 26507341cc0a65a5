package com.company.NetSDK;

import java.io.Serializable;

/** Stand-in of the network SDK's time: its text is "yyyy-MM-dd HH:mm:ss". */
public class NET_TIME implements Serializable {
    public int dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond;

    @Override
    public String toString() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
