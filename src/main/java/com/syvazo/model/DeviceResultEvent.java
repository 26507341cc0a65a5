package com.syvazo.model;

/**
 * The result of a command sent to the hub (sendcmd), pushed by the cloud over the WebSocket.
 */
public class DeviceResultEvent {
    private final String cmdType;
    private final String messageId;
    private final int status;
    private final String result;

    public DeviceResultEvent(String cmdType, String messageId, int status, String result) {
        this.cmdType = cmdType;
        this.messageId = messageId;
        this.status = status;
        this.result = result;
    }

    public String getCmdType() {
        return cmdType;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    public String getReslut() {
        return result;
    }
}
