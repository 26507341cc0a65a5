package com.syvazo.model;

/**
 * The card at that index was removed.
 */
public class DeleteIPCEvent {
    private final int deleteIndex;

    public DeleteIPCEvent(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
