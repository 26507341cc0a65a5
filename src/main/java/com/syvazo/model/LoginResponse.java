/*
 * Unlike the other replies, this one has a setter for every field, so a stored user can be rebuilt
 * or edited in place after it was read. ResultBean carries the session token, uid, contact details
 * and gdprtime, and holds the hubs as DeviceBean entries, which UserMainDevice reuses for its own
 * list of hubs.
 */
package com.syvazo.model;

import java.util.List;

/**
 * Reply of getusersetting (and forgetchangepwd): the user and their hubs. The saved user is kept
 * as this object.
 */
public class LoginResponse extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    /**
     * Replaces the whole user; code that still holds the old ResultBean keeps seeing the old
     * values.
     */
    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String token;
        private String uid;
        private boolean isbind;
        private String mail;
        private String phone;
        private String photo;
        /**
         * A long, so it reads 0 when the reply has no gdprtime key.
         */
        private long gdprtime;
        private List<DeviceBean> device;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public boolean isIsbind() {
            return isbind;
        }

        public void setIsbind(boolean isbind) {
            this.isbind = isbind;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public long getGdprtime() {
            return gdprtime;
        }

        public void setGdprtime(long gdprtime) {
            this.gdprtime = gdprtime;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show through
         * getDevice.
         */
        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        public static class DeviceBean {
            /**
             * permission is an int and time a long; both read 0 when absent, and the setters let
             * one hub entry be edited without touching the others.
             */
            private int permission;
            private String deviceid;
            private String name;
            private long time;

            public int getPermission() {
                return permission;
            }

            public void setPermission(int permission) {
                this.permission = permission;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
