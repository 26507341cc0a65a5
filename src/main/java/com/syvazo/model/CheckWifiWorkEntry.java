/*
 * Mirrors the reply as nested read-only holders: Result wraps a ResultBean that pairs the account
 * (UserBean, with its own list of UserDeviceBean hubs) with the hub just set up (DeviceBean). The
 * fields have no setters, so each name, including Result and device_token, has to stay equal to
 * its key in the reply.
 */
package com.syvazo.model;

import java.util.List;

/**
 * The cloud's reply to verifywithtmpdevice once the hub is online: the account it is now bound
 * to (as a login gives it) and the hub itself.
 */
public class CheckWifiWorkEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * A part the reply leaves out stays null, so user or device must be checked before it is
         * read.
         */
        private UserBean user;
        private DeviceBean device;

        public UserBean getUser() {
            return user;
        }

        public DeviceBean getDevice() {
            return device;
        }
    }

    public static class UserBean {
        private String token;
        private String uid;
        /**
         * The account's hubs; null when the reply has no device key.
         */
        private List<UserDeviceBean> device;
        private boolean isbind;
        private String mail;
        private String phone;
        private String photo;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public List<UserDeviceBean> getDevice() {
            return device;
        }

        /**
         * A missing isbind key leaves the Java default, so this reads false; the same holds for
         * haspasswordset below.
         */
        public boolean isIsbind() {
            return isbind;
        }

        public String getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }
    }

    public static class UserDeviceBean {
        private int permission;
        private String deviceid;
        private String name;
        /**
         * permission and time fall back to 0 when absent, like any int or long field that is never
         * set.
         */
        private long time;

        public int getPermission() {
            return permission;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }
    }

    public static class DeviceBean {
        private String deviceid;
        private boolean haspasswordset;
        private String device_token;

        public String getDeviceid() {
            return deviceid;
        }

        public boolean isHaspasswordset() {
            return haspasswordset;
        }

        public String getDevice_token() {
            return device_token;
        }
    }
}
