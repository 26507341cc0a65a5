package com.syvazo.model;

/**
 * One accessory of the hub as the cloud lists it: its id, name and switch state; "ipcdata" (the
 * accessory's code data, JSON) and "stype" (the type of one that is not official) when it has
 * them, and a siren's settings.
 */
public class SmartPlugsData {
    private String pluginid;
    private String name;
    private boolean open;
    private String ipcdata;
    private String stype;
    private String siren;

    public String getPlugId() {
        return pluginid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOpen() {
        return open;
    }

    public void setIsOpen(boolean open) {
        this.open = open;
    }

    public String getIpcdata() {
        return ipcdata;
    }

    public String getStype() {
        return stype;
    }

    public String getSiren() {
        return siren;
    }
}
