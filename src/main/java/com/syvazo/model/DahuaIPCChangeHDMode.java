/*
 * Pairs an HD mode value with a position in two public, writable int fields.
 */
package com.syvazo.model;

public class DahuaIPCChangeHDMode {
    public int HDMode;
    public int position;

    public DahuaIPCChangeHDMode(int HDMode, int position) {
        super();
        this.HDMode = HDMode;
        this.position = position;
    }
}
