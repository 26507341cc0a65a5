package com.syvazo.model;

/**
 * A cloud reply of AccountDeviceApi whose Result, when it has one, is a text (e.g. the new token
 * of changepwd).
 */
public class StringResponseEntry extends BaseHttpEntry {
    private String Result;

    public String getResult() {
        return Result;
    }
}
