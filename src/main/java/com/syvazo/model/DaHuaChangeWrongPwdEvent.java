package com.syvazo.model;

/**
 * The password a user gave for the camera of a card that refused the old one.
 */
public class DaHuaChangeWrongPwdEvent {
    private final int position;
    private final String pwd;

    public DaHuaChangeWrongPwdEvent(int position, String pwd) {
        this.position = position;
        this.pwd = pwd;
    }

    public int getPosition() {
        return position;
    }

    public String getPwd() {
        return pwd;
    }
}
