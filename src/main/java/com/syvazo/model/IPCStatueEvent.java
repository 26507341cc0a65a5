/*
 * Carries one int status code, fixed at construction and read by getType.
 */
package com.syvazo.model;

/**
 * A camera status code.
 */
public class IPCStatueEvent {
    private final int type;

    public IPCStatueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
