package com.syvazo.player;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.syvazo.model.IPCConnectEvent;
import com.syvazo.model.IPCData;
import com.syvazo.model.IPCSnapSuccess;
import com.syvazo.module.settting.adapter.DaHuaGalleryAdapter;
import com.syvazo.util.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The live player of one logged-in camera through the camera SDKs: its stream (main stream in HD
 * mode, else the sub stream) on a play port drawn on the bound view, sound, talk, pan/tilt/zoom
 * and snapshots. A snapshot is kept as the camera's preview: LocalStorage holds
 * {"snapshot": file, "last_open_time": ms} under the camera's id.
 */
public class DaHuaPlayer {
    private final PlayerParams params;
    private final IPCData data;
    private final int port = IPlaySDK.PLAYGetFreePort();
    private SurfaceView view;
    private long realHandle;
    private boolean paused;
    private int hdMode;

    public DaHuaPlayer(PlayerParams params) {
        this.params = params;
        this.data = params.data;
        this.view = params.playView;
        this.hdMode = data.getHDMode();
    }

    void start() {
        params.callBack.onConnecting();
        realHandle = INetSDK.RealPlayEx(data.getLoginHandle(), data.getChannel(), hdMode == 1 ? 0 : 1);
        if (realHandle == 0) {
            params.callBack.onConnectFailed(INetSDK.GetLastError());
            return;
        }
        paused = false;
        IPlaySDK.PLAYPlay(port, view);
        params.callBack.onConnectSuccess();
        params.callBack.onPlaying();
    }

    void stop() {
        if (realHandle != 0) INetSDK.StopRealPlayEx(realHandle);
        realHandle = 0;
        IPlaySDK.PLAYStopSound(port);
    }

    void pause() {
        if (realHandle == 0) return;
        stop();
        paused = true;
        params.callBack.onPausePlay();
    }

    void resume() {
        if (!paused) return;
        realHandle = INetSDK.RealPlayEx(data.getLoginHandle(), data.getChannel(), hdMode == 1 ? 0 : 1);
        if (realHandle == 0) {
            params.callBack.onConnectFailed(INetSDK.GetLastError());
            return;
        }
        paused = false;
        IPlaySDK.PLAYPlay(port, view);
        params.callBack.onResumePlay();
    }

    void release() {
        stop();
        paused = false;
        params.callBack.onDestory();
    }

    boolean isConnect() {
        return realHandle != 0;
    }

    void setSurface(SurfaceView view) {
        this.view = view;
        if (realHandle != 0) IPlaySDK.PLAYPlay(port, view);
    }

    void setHDMode(int mode) {
        hdMode = mode;
    }

    void sound(boolean on) {
        if (on) IPlaySDK.PLAYPlaySound(port);
        else IPlaySDK.PLAYStopSound(port);
    }

    void talk(boolean on) {
        if (on) INetSDK.StartTalkEx(data.getLoginHandle());
        else INetSDK.StopTalkEx(data.getLoginHandle());
    }

    /** Pan/tilt/zoom: a touch down starts the move, a touch up or cancel stops it; null is one step. */
    void ptz(int command, MotionEvent event) {
        boolean stop = event != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL);
        if (event != null && !stop && event.getAction() != MotionEvent.ACTION_DOWN) return;
        INetSDK.PTZControl(data.getLoginHandle(), data.getChannel(), command, stop);
        if (event == null) INetSDK.PTZControl(data.getLoginHandle(), data.getChannel(), command, true);
    }

    /**
     * Saves the current frame as the camera's preview, after the caller has returned (as the SDK
     * does); the user's own snapshot is also reported
     * as IPCSnapSuccess. The snapshot gate of the gallery opens again.
     */
    void snap(final boolean automatic) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveSnapshot(automatic);
            }
        });
    }

    private void saveSnapshot(boolean automatic) {
        File dir = new File(params.activity.getFilesDir(), "snapshot");
        File file = new File(dir, data.getId() + ".jpg");
        boolean saved = isConnect() && (dir.isDirectory() || dir.mkdirs()) && IPlaySDK.PLAYCatchPic(port, file.getPath());
        if (saved) {
            try {
                JSONObject entry = new JSONObject();
                entry.put("snapshot", file.getPath());
                entry.put("last_open_time", System.currentTimeMillis());
                LocalStorage.Put(data.getId(), entry.toString());
                EventBus.getDefault().post(new IPCConnectEvent(data.getId()));
            } catch (JSONException e) {
                saved = false;
            }
        }
        DaHuaGalleryAdapter.snapshotTaken = false;
        if (!automatic) EventBus.getDefault().post(new IPCSnapSuccess(saved));
    }
}
