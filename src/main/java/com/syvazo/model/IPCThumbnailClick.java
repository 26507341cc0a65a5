package com.syvazo.model;

/**
 * The card picked in the thumbnails.
 */
public class IPCThumbnailClick {
    private final int position;

    public IPCThumbnailClick(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
