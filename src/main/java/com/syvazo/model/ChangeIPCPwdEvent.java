package com.syvazo.model;

/**
 * A camera's new password, to be saved on the cloud; position is its card.
 */
public class ChangeIPCPwdEvent {
    private final String id;
    private final String pid;
    private final String name;
    private final int position;
    private final String newPwd;

    public ChangeIPCPwdEvent(String id, String pid, String name, int position, String newPwd) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.position = position;
        this.newPwd = newPwd;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getNewPwd() {
        return newPwd;
    }
}
