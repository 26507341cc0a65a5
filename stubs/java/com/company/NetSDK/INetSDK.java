package com.company.NetSDK;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in of the camera maker's network SDK (a native library in the real app) and of the cameras
 * behind it: the cameras are seeded from the "cameras" list of cloud.json (id, password, model and
 * state "online", "offline" or "locked") and keep their state: each camera's config ("cameraConfig"
 * of cloud.json: motion detection, flip, Wi-Fi; read and written as JSON text), its clock, and the
 * recordings on its SD card ("recordings": one every few minutes back over some days, made when the
 * seed is read), which play back in real time. Only the calls the app makes are here. Login handles stay valid until a logout, a reboot or dropLogin, which, as the real SDK's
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
        Map<String, String> config = new HashMap<>();
        List<NET_RECORDFILE_INFO> recordings = new ArrayList<>();
        long clockOffset;
    }

    /** A playback of a time range: the second it is at, advanced by the timer while not paused. */
    static class Playback {
        long start;
        int length;
        int position;
        boolean paused;
        TimerTask task;
    }

    private static Map<String, Camera> cameras;
    private static final Map<Long, Camera> logins = new HashMap<>();
    private static final Map<Long, Long> realPlays = new HashMap<>();
    private static final Map<Long, Playback> playbacks = new HashMap<>();
    private static final Timer clock = new Timer("camera playback", true);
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
        for (long handle : new ArrayList<>(playbacks.keySet())) StopPlayBack(handle);
    }

    private static Map<String, Camera> cameras() {
        if (cameras == null) {
            cameras = new HashMap<>();
            try (InputStream in = INetSDK.class.getResourceAsStream("/cloud.json")) {
                JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                JsonObject recordings = seed.getAsJsonObject("recordings");
                for (JsonElement element : seed.getAsJsonArray("cameras")) {
                    Camera camera = new Gson().fromJson(element, Camera.class);
                    camera.config = new HashMap<>();
                    for (Map.Entry<String, JsonElement> item : seed.getAsJsonObject("cameraConfig").entrySet()) {
                        camera.config.put(item.getKey(), item.getValue().toString());
                    }
                    camera.recordings = new ArrayList<>();
                    long newest = System.currentTimeMillis() / 1000 * 1000 - recordings.get("newestMinutesAgo").getAsLong() * 60000;
                    int seconds = recordings.get("seconds").getAsInt();
                    long every = recordings.get("everyMinutes").getAsLong() * 60000;
                    for (long start = newest; start > newest - recordings.get("days").getAsLong() * 86400000; start -= every) {
                        NET_RECORDFILE_INFO file = new NET_RECORDFILE_INFO();
                        file.starttime = time(start);
                        file.endtime = time(start + seconds * 1000L);
                        file.size = seconds * recordings.get("kbPerSecond").getAsInt();
                        camera.recordings.add(file);
                    }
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

    /** Whether someone talks through the camera's speaker. */
    public static synchronized boolean talking(String deviceId) {
        return cameras().get(deviceId).talking;
    }

    /** How many live streams of the camera are open. */
    public static synchronized int streams(String deviceId) {
        int open = 0;
        for (long login : realPlays.values()) {
            if (logins.containsKey(login) && logins.get(login).id.equals(deviceId)) open++;
        }
        return open;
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

    /** The config of that name as JSON text in the buffer, zero-ended. */
    public static synchronized boolean GetNewDevConfig(long loginHandle, String command, int channel, char[] buffer, int length, Integer error, int waitTime) {
        Camera camera = logins.get(loginHandle);
        String config = camera == null ? null : camera.config.get(command);
        if (config == null || config.length() >= length) return false;
        Arrays.fill(buffer, 0, length, (char) 0);
        config.getChars(0, config.length(), buffer, 0);
        return true;
    }

    /** Writes a config that the camera has, from the JSON text in the buffer. */
    public static synchronized boolean SetNewDevConfig(long loginHandle, String command, int channel, char[] buffer, long length, Integer error, Integer restart, int waitTime) {
        Camera camera = logins.get(loginHandle);
        if (camera == null || !camera.config.containsKey(command)) return false;
        try {
            camera.config.put(command, new Gson().fromJson(text(buffer), JsonObject.class).toString());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Reads a config's JSON text into the struct's public fields. */
    public static boolean ParseData(String command, char[] buffer, Object out, Object reserved) {
        try {
            Object read = new Gson().fromJson(text(buffer), out.getClass());
            for (Field field : out.getClass().getFields()) field.set(out, field.get(read));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Writes the struct as a config's JSON text into the buffer, zero-ended. */
    public static boolean PacketData(String command, Object in, char[] buffer, int length) {
        String json = new Gson().toJson(in);
        if (json.length() >= length) return false;
        Arrays.fill(buffer, 0, length, (char) 0);
        json.getChars(0, json.length(), buffer, 0);
        return true;
    }

    /** Sets the camera's clock. */
    public static synchronized boolean SetupDeviceTime(long loginHandle, NET_TIME time) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        camera.clockOffset = millis(time) - System.currentTimeMillis();
        return true;
    }

    /** Formats the SD card: its recordings are gone. */
    public static synchronized boolean FormatSDCard(long loginHandle, int waitTime) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        camera.recordings.clear();
        return true;
    }

    /**
     * The recordings that start in the time range, up to the array's length, in the array's
     * objects; their number goes into count, as the native SDK writes into the Integer it gets.
     */
    public static synchronized boolean QueryRecordFile(long loginHandle, int channel, int fileType, NET_TIME start, NET_TIME end,
                                                       String cardId, NET_RECORDFILE_INFO[] out, Integer count, int waitTime, boolean byTime) {
        Camera camera = logins.get(loginHandle);
        if (camera == null) return false;
        int found = 0;
        for (NET_RECORDFILE_INFO file : camera.recordings) {
            long at = millis(file.starttime);
            if (found < out.length && at >= millis(start) && at <= millis(end)) {
                out[found].size = file.size;
                out[found].starttime = file.starttime;
                out[found++].endtime = file.endtime;
            }
        }
        try {
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putInt(count, unsafe.objectFieldOffset(Integer.class.getDeclaredField("value")), found);
        } catch (ReflectiveOperationException e) {
            return false;
        }
        return true;
    }

    /**
     * Plays back the recordings from start to end (streamType 0 main, 1 sub): its handle, or 0. A
     * second on, the callback is told each second played, until the end.
     */
    public static synchronized long PlayBackByTimeEx(long loginHandle, int channel, NET_TIME start, NET_TIME end, int streamType,
                                                     fDownLoadPosCallBack callback) {
        if (!logins.containsKey(loginHandle) || millis(end) <= millis(start)) {
            lastError = NET_INVALID_HANDLE;
            return 0;
        }
        long handle = nextHandle++;
        Playback playback = new Playback();
        playback.start = millis(start);
        playback.length = (int) ((millis(end) - playback.start) / 1000);
        playback.task = new TimerTask() {
            @Override
            public void run() {
                synchronized (INetSDK.class) {
                    if (playback.paused || playback.position >= playback.length) return;
                    playback.position++;
                }
                try {
                    callback.invoke(handle, playback.length, playback.position);
                } catch (RuntimeException e) {
                    cancel();
                }
            }
        };
        playbacks.put(handle, playback);
        clock.schedule(playback.task, 1000, 1000);
        return handle;
    }

    public static synchronized boolean PausePlayBack(long playHandle, boolean pause) {
        Playback playback = playbacks.get(playHandle);
        if (playback == null) return false;
        playback.paused = pause;
        return true;
    }

    /** The time of the frame the playback is at. */
    public static synchronized boolean GetPlayBackOsdTime(long playHandle, NET_TIME osd) {
        Playback playback = playbacks.get(playHandle);
        if (playback == null) return false;
        NET_TIME at = time(playback.start + playback.position * 1000L);
        for (Field field : NET_TIME.class.getFields()) {
            try {
                field.set(osd, field.get(at));
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return true;
    }

    public static synchronized boolean StopPlayBack(long playHandle) {
        Playback playback = playbacks.remove(playHandle);
        if (playback == null) return false;
        playback.task.cancel();
        return true;
    }

    private static NET_TIME time(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        NET_TIME time = new NET_TIME();
        time.dwYear = calendar.get(Calendar.YEAR);
        time.dwMonth = calendar.get(Calendar.MONTH) + 1;
        time.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        time.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        time.dwMinute = calendar.get(Calendar.MINUTE);
        time.dwSecond = calendar.get(Calendar.SECOND);
        return time;
    }

    private static long millis(NET_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
        return calendar.getTimeInMillis();
    }

    /** The camera's config of that name, as JSON text. */
    public static synchronized String config(String deviceId, String command) {
        return cameras().get(deviceId).config.get(command);
    }
}
