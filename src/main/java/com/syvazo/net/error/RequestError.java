package com.syvazo.net.error;

/**
 * Why a request through a presenter failed.
 */
public class RequestError {
    private final String message;

    public RequestError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
