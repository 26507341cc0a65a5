package com.syvazo.model;

/**
 * The hub's Contact ID settings (getciddata): whether alarms go to a monitoring station, the
 * account code, the station phone and its country code.
 */
public class ContactIdResponseEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String contactidcode;
        private String countrycode;
        private String phone;
        private boolean enable;

        public String getContactidcode() {
            return contactidcode;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
