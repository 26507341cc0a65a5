package com.syvazo.model;

import java.util.List;

/**
 * The hub's reply to refreshlistwlan: the names of the Wi-Fi networks it sees now.
 */
public class RefreshDeviceWifiList extends BaseHttpEntry {
    private List<String> Result;

    public List<String> getResult() {
        return Result;
    }
}
