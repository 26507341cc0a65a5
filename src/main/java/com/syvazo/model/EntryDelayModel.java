package com.syvazo.model;

/**
 * The hub's entry delay (listentrydelaysetting/v3): the seconds between a door opening and the
 * alarm.
 */
public class EntryDelayModel extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private int time;

        public int getTime() {
            return time;
        }
    }
}
