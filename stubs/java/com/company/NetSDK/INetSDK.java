package com.company.NetSDK;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the camera maker's network SDK (a native library in the real app) and of the cameras
 * behind it: the cameras are seeded from the "cameras" list of cloud.json (id, password, model and
 * state "online", "offline" or "locked") and keep their state. Only the calls the app makes are
 * here. Login handles stay valid until a logout, a reboot or dropLogin, which, as the real SDK's
 * disconnect callback does, tells the app through the CB_fDisConnect given to Init.
 */
public class INetSDK {
    public static final int NET_LOGIN_ERROR_PASSWORD = 0x80000064;
    public static final int NET_LOGIN_ERROR_LOCKED = 0x80000068;
    public static final int NET_NETWORK_ERROR = 0x80000002;
    public static final int NET_INVALID_HANDLE = 0x80000004;
    /** PTZControl commands. */
    public static final int PTZ_UP = 0, PTZ_DOWN = 1, PTZ_LEFT = 2, PTZ_RIGHT = 3, PTZ_ZOOM_IN = 4, PTZ_ZOOM_OUT = 5;

    static class Camera {
        String id;
        String password;
        String model;
        String state;
        int pan, tilt, zoom;
        boolean talking;
    }

    private static Map<String, Camera> cameras;
    private static final Map<Long, Camera> logins = new HashMap<>();
    private static final Map<Long, Long> realPlays = new HashMap<>();
    private static long nextHandle = 1;
    private static int lastError;
    private static CB_fDisConnect disConnect;

    public static synchronized boolean Init(CB_fDisConnect callback) {
        disConnect = callback;
        return true;
    }

    /** Back to the seed: every login is forgotten, the cameras are as cloud.json has them. */
    public static synchronized void reset() {
        cameras = null;
        logins.clear();
        realPlays.clear();
    }

    private static Map<String, Camera> cameras() {
        if (cameras == null) {
            cameras = new HashMap<>();
            try (InputStream in = INetSDK.class.getResourceAsStream("/cloud.json")) {
                JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                for (JsonElement element : seed.getAsJsonArray("cameras")) {
                    Camera camera = new Gson().fromJson(element, Camera.class);
                    cameras.put(camera.id, camera);
                }
            } catch (Exception e) {
                throw new IllegalStateException("no camera seed", e);
            }
        }
        return cameras;
    }

    /** Whether the camera of that id answers on the network (the P2P relay uses it). */
    public static synchronized boolean isOnline(String deviceId) {
        Camera camera = cameras().get(deviceId);
        return camera != null && !"offline".equals(camera.state);
    }

    /** Logs in to the camera: its login handle, or 0 with the reason in GetLastError. */
    public static synchronized long Login(String deviceId, String user, String password, NET_DEVICEINFO_Ex info) {
        Camera camera = cameras().get(deviceId);
        if (camera == null || "offline".equals(camera.state)) {
            lastError = NET_NETWORK_ERROR;
            return 0;
        }
        if ("locked".equals(camera.state)) {
            lastError = NET_LOGIN_ERROR_LOCKED;
            return 0;
        }
        if (!"admin".equals(user) || !camera.password.equals(password)) {
            lastError = NET_LOGIN_ERROR_PASSWORD;
            return 0;
        }
        long handle = nextHandle++;
        logins.put(handle, camera);
        info.nChanNum = 1;
        info.deviceType = camera.model;
        lastError = 0;
        return handle;
    }

    public static synchronized int GetLastError() {
        return lastError;
    }

    public static synchronized boolean Logout(long loginHandle) {
        return logins.remove(loginHandle) != null;
    }

    /** Type 6 changes a user's password: subParam holds the name and the current password, opParam the new one. */
    public static synchronized boolean OperateUserInfoNew(long loginHandle, int type, Object opParam, Object subParam, int waitTime) {
        Camera camera = logins.get(loginHandle);
        if (camera == null || type != 6) return false;
        USER_INFO_NEW user = (USER_INFO_NEW) subParam;
        if (!"admin".equals(text(user.name)) || !camera.password.equals(text(user.passWord))) return false;
        String password = text(((USER_INFO_NEW) opParam).passWord);
        if (password.isEmpty()) return false;
        camera.password = password;
        return true;
    }

    private static String text(char[] chars) {
        int length = 0;
        while (length < chars.length && chars[length] != 0) length++;
        return new String(chars, 0, length);
    }

    /** Opens the live stream of a channel (streamType 0 main, 1 sub): its handle, or 0. */
    public static synchronized long RealPlayEx(long loginHandle, int channel, int streamType) {
        if (!logins.containsKey(loginHandle)) {
            lastError = NET_INVALID_HANDLE;
            return 0;
        }
        long handle = nextHandle++;
        realPlays.put(handle, loginHandle);
        return handle;
    }

    public static synchronized boolean StopRealPlayEx(long realHandle) {
        return realPlays.remove(realHandle) != null;
    }

    /** Pan, tilt or zoom one step; a stop command ends the move. */
    public static synchronized boolean PTZControl(long loginHandle, int channel, int command, boolean stop) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        if (stop) return true;
        switch (command) {
            case PTZ_UP: camera.tilt += 5; break;
            case PTZ_DOWN: camera.tilt -= 5; break;
            case PTZ_LEFT: camera.pan -= 5; break;
            case PTZ_RIGHT: camera.pan += 5; break;
            case PTZ_ZOOM_IN: camera.zoom++; break;
            case PTZ_ZOOM_OUT: camera.zoom--; break;
            default: return false;
        }
        return true;
    }

    /** The camera's pan and tilt in degrees and its zoom step. */
    public static synchronized int[] position(String deviceId) {
        Camera camera = cameras().get(deviceId);
        return new int[]{camera.pan, camera.tilt, camera.zoom};
    }

    public static synchronized boolean StartTalkEx(long loginHandle) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        camera.talking = true;
        return true;
    }

    public static synchronized boolean StopTalkEx(long loginHandle) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        camera.talking = false;
        return true;
    }

    /** Restarts the camera: its logins end. */
    public static boolean RebootDev(long loginHandle) {
        Camera camera;
        synchronized (INetSDK.class) {
            camera = logins.get(loginHandle);
        }
        if (camera == null) return false;
        dropLogin(camera.id);
        return true;
    }

    /** The camera's logins end (as when it loses its network), each told through the disconnect callback. */
    public static void dropLogin(String deviceId) {
        ArrayList<Long> dropped = new ArrayList<>();
        CB_fDisConnect callback;
        synchronized (INetSDK.class) {
            for (Map.Entry<Long, Camera> login : logins.entrySet()) {
                if (login.getValue().id.equals(deviceId)) dropped.add(login.getKey());
            }
            logins.keySet().removeAll(dropped);
            realPlays.values().removeAll(dropped);
            callback = disConnect;
        }
        for (long handle : dropped) {
            if (callback != null) callback.invoke(handle, "127.0.0.1", 37777);
        }
    }
}
