package com.syvazo.model;

/**
 * Posted when the current hub's data has been loaded, or failed to.
 */
public class GetAllDataEvent {
    private final boolean success;

    public GetAllDataEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
