package com.syvazo.model;

/**
 * The part every cloud reply shares: its Status (1 = done).
 */
public class BaseHttpEntry {
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
