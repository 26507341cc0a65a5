/*
 * Carries one int position, set by the constructor and publicly writable.
 */
package com.syvazo.model;

public class DaHuaReconnectIPC {
    public int position;

    public DaHuaReconnectIPC(int position) {
        this.position = position;
    }
}
