/*
 * Holds the current hub's state and turns its three status codes into what the screen shows: the
 * network into a name, and the battery and the SIM into string resource ids for the caller to
 * resolve. Each code is compared with the constants above, and any value that matches none of them
 * falls to a default.
 */
package com.syvazo.model;

import android.content.Context;

import com.burg.protect.R;

/**
 * Reply of homepage/v2: the current hub's state.
 */
public class MultiDataEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        /** How the hub reaches the network. */
        public static final int NETWORK_LAN = 0, NETWORK_WIFI = 1, NETWORK_MOBILE = 2;
        /** Its power: mains, its battery, its battery low. */
        public static final int BATTERY_CHARGING = 0, BATTERY_IN_USE = 1, BATTERY_LOW = 2;
        /** Its SIM card: none, ready, wrong. */
        public static final int SIM_NONE = 0, SIM_READY = 1, SIM_WRONG = 2;

        private String devicetoken;
        private int permission;
        private boolean online;
        private int network;
        private String ssid;
        private String ipaddr;
        private int battery;
        private int batterylevel;
        private int sim;

        public String getDevicetoken() {
            return devicetoken;
        }

        public int getPermission() {
            return permission;
        }

        public boolean isOnline() {
            return online;
        }

        /**
         * Only Wi-Fi returns the SSID as sent. Every other value needs the Context to look up a
         * string, so network 3 shows the LAN text.
         */
        public String geNetworkName(Context context) {
            if (network == NETWORK_WIFI) return ssid;
            return context.getString(network == NETWORK_MOBILE ? R.string.network_mobile : R.string.network_lan);
        }

        public String getIpaddr() {
            return ipaddr;
        }

        /**
         * Returns an id, not text; battery 0, or any unknown value, gives the charging text.
         */
        public int getBatteryStatusText() {
            if (battery == BATTERY_LOW) return R.string.battery_low;
            return battery == BATTERY_IN_USE ? R.string.battery_in_use : R.string.battery_charging;
        }

        public int getBatterylevel() {
            return batterylevel;
        }

        /**
         * Also an id: sim 1 gives ready, 2 gives wrong, and 0 or any other value gives none.
         */
        public int getSimStatusText() {
            if (sim == SIM_WRONG) return R.string.sim_wrong;
            return sim == SIM_READY ? R.string.sim_ready : R.string.sim_none;
        }

        public boolean isSimWrong() {
            return sim == SIM_WRONG;
        }
    }
}
