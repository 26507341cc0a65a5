package com.syvazo.model;

import com.burg.protect.R;

/**
 * Reply of device/getsimdata: the current hub's SIM card.
 */
public class SimDataEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String imei;
        private String imsi;
        private String pin;
        /** The signal as the modem's AT+CSQ gives it: 0-31, 99 when not known. */
        private int csq;

        public String getImei() {
            return imei;
        }

        public String getImsi() {
            return imsi;
        }

        public String getPin() {
            return pin;
        }

        /** The signal icon: weak below 10 (or not known), fair below 20, strong above. */
        public int getCsqIcon() {
            if (csq < 10 || csq == 99) return R.drawable.icon_signal_weak;
            return csq < 20 ? R.drawable.icon_signal_fair : R.drawable.icon_signal_strong;
        }
    }
}
