package com.syvazo.model;

/**
 * Reply of gdpraccept: Result is the time the terms were accepted.
 */
public class SignedAgreeEnetry extends BaseHttpEntry {
    private long Result;

    public long getResult() {
        return Result;
    }
}
