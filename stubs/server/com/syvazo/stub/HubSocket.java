package com.syvazo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Part of the cloud stand-in: the WebSocket on 127.0.0.1 that the app opens after login
 * (?token=...), over which the cloud tells it of its hubs (online, offline, command results).
 */
class HubSocket extends WebSocketServer {
    private final CloudStub cloud;
    private final CountDownLatch started = new CountDownLatch(1);
    /** open connection -> uid */
    private final Map<WebSocket, String> sessions = new ConcurrentHashMap<>();

    HubSocket(CloudStub cloud) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.cloud = cloud;
        setDaemon(true);
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/ws";
    }

    /** Sends the message to every open session of a user who has that hub. */
    void tell(String deviceId, JsonObject message) {
        for (Map.Entry<WebSocket, String> session : sessions.entrySet()) {
            JsonObject user = cloud.account(session.getValue());
            if (user == null) continue;
            for (JsonElement device : user.getAsJsonArray("device")) {
                if (device.getAsJsonObject().get("deviceid").getAsString().equals(deviceId)) {
                    session.getKey().send(message.toString());
                }
            }
        }
    }

    /** Ends every session (the stand-in starts over). */
    void closeAll() {
        for (WebSocket conn : sessions.keySet()) conn.close();
        sessions.clear();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String descriptor = handshake.getResourceDescriptor();
        int at = descriptor.indexOf("token=");
        String uid = at < 0 ? null : cloud.uidOf(descriptor.substring(at + 6));
        if (uid == null) conn.close(1008, "no session");
        else sessions.put(conn, uid);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
