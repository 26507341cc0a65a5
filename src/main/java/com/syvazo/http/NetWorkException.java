package com.syvazo.http;

import java.io.IOException;

/**
 * A cloud reply whose Status is not 1; it reaches Callback.onFailure with that status.
 */
public class NetWorkException extends IOException {
    private final int status;

    public NetWorkException(int status) {
        super("Status " + status);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
