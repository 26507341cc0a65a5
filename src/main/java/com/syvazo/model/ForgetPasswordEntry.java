package com.syvazo.model;

/**
 * Reply of getuserphonekey: the reset key (empty when the account has no bound phone) and the
 * account's masked phone.
 */
public class ForgetPasswordEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String key;
        private String phone;

        public String getKey() {
            return key;
        }

        public String getPhone() {
            return phone;
        }
    }
}
