package com.syvazo.model;

/**
 * Reply of modifyuidpsw: the account's new uid and the token of its new session.
 */
public class ModifyUidPassword extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
