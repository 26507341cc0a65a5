package com.syvazo.model;

/**
 * A camera's key as JSON with its "id".
 */
public class IPCEvent {
    private final String key;

    public IPCEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
