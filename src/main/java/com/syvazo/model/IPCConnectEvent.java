package com.syvazo.model;

/**
 * A camera has a new snapshot entry in LocalStorage (under its id).
 */
public class IPCConnectEvent {
    private final String plugId;

    public IPCConnectEvent(String plugId) {
        this.plugId = plugId;
    }

    public String getPlugId() {
        return plugId;
    }
}
