package com.syvazo.model;

/**
 * An accessory was renamed.
 */
public class PlugsNameChangeEvent {
    private final String name;

    public PlugsNameChangeEvent(String name) {
        this.name = name;
    }
}
