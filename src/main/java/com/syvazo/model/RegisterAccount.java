package com.syvazo.model;

/**
 * The cloud's reply to autoregister: the password and the session token of the new account.
 */
public class RegisterAccount extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String password;
        private String token;

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }
    }
}
