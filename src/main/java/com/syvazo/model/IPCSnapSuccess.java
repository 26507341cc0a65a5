package com.syvazo.model;

/**
 * The result of a snapshot the user took.
 */
public class IPCSnapSuccess {
    private final boolean success;

    public IPCSnapSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
