package com.syvazo.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hub's reply to listwlan: the Wi-Fi networks it sees, whether it is online already, and the
 * token under which the cloud knows it until it is bound.
 */
public class DeviceWifiList extends BaseHttpEntry implements Serializable {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean implements Serializable {
        private List<String> wifi_list;
        private boolean online_status;
        private String token;

        public List<String> getWifi_list() {
            return wifi_list;
        }

        public boolean isOnline_status() {
            return online_status;
        }

        public String getToken() {
            return token;
        }
    }
}
