package com.syvazo.model;

/**
 * The language of the hub's alert messages (getdevicetext), as a language code.
 */
public class AppMessageEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String lang;

        public String getLang() {
            return lang;
        }
    }
}
