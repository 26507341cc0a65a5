package com.syvazo.util;

import java.util.concurrent.atomic.AtomicLong;

/** Ids that tie a command sent to the hub to its result. */
public class MessageIdUtils {
    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

    /** A new id, unique in this run. */
    public static String getMessageId() {
        return String.valueOf(next.incrementAndGet());
    }
}
