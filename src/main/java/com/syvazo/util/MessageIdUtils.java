package com.syvazo.util;

import java.util.UUID;

/**
 * Ids of the commands sent to a hub: the hub's result comes back over the WebSocket with the same
 * id.
 */
public class MessageIdUtils {

    public static String getMessageId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
