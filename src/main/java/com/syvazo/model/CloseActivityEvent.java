package com.syvazo.model;

/**
 * A camera screen asks the other camera screens to close.
 */
public class CloseActivityEvent {
}
