package com.syvazo.model;

/**
 * An accessory got a new name.
 */
public class PlugsNameChangeEvent {
    private final String name;

    public PlugsNameChangeEvent(String name) {
        this.name = name;
    }
}
