/*
 * Collects the values of one accessory-adding command by chaining calls: newInstance gives an
 * empty holder, each setter stores one value and returns the same object, and the getters read the
 * values back later. No setter checks its input, and a value never set reads back as null; for
 * example newInstance().setPlugid("p1").setPlugName("Door") gives getPlugid() "p1" and
 * getSirenSetting() null.
 */
package com.syvazo.model;

/**
 * The fields of an ADD_PLUGIN command: who sends it to which hub, and the accessory to add.
 */
public class AddPlugsBuilder {
    private String uid;
    private String decodeid;
    private String deviceToken;
    private String ipcData;
    private String messageid;
    private String plugid;
    private String sType;
    private String plugName;
    private String sirenSetting;

    /**
     * Each call gives a separate holder with every field null, so values set for one command do
     * not carry into the next.
     */
    public static AddPlugsBuilder newInstance() {
        return new AddPlugsBuilder();
    }

    /**
     * Each setter returns this, so the calls can be chained in any order; setting a field twice
     * keeps the last value.
     */
    public AddPlugsBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public AddPlugsBuilder setDecodeid(String decodeid) {
        this.decodeid = decodeid;
        return this;
    }

    public AddPlugsBuilder setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public AddPlugsBuilder setIpcData(String ipcData) {
        this.ipcData = ipcData;
        return this;
    }

    public AddPlugsBuilder setMessageid(String messageid) {
        this.messageid = messageid;
        return this;
    }

    public AddPlugsBuilder setPlugid(String plugid) {
        this.plugid = plugid;
        return this;
    }

    public AddPlugsBuilder setsType(String sType) {
        this.sType = sType;
        return this;
    }

    public AddPlugsBuilder setPlugName(String plugName) {
        this.plugName = plugName;
        return this;
    }

    public AddPlugsBuilder setSirenSetting(String sirenSetting) {
        this.sirenSetting = sirenSetting;
        return this;
    }

    public String getDecodeid() {
        return decodeid;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getIpcData() {
        return ipcData;
    }

    public String getMessageid() {
        return messageid;
    }

    public String getPlugid() {
        return plugid;
    }

    public String getsType() {
        return sType;
    }

    public String getPlugName() {
        return plugName;
    }

    public String getSirenSetting() {
        return sirenSetting;
    }
}
