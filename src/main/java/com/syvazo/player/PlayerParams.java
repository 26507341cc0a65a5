package com.syvazo.player;

import android.app.Activity;
import android.view.SurfaceView;

import com.syvazo.model.IPCData;

/** What a live player needs: the screen, the camera, the callback and the view to play on. */
public class PlayerParams {
    Activity activity;
    IPCData data;
    PlayerCallBack callBack;
    SurfaceView playView;

    public PlayerParams setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PlayerParams setData(IPCData data) {
        this.data = data;
        return this;
    }

    public PlayerParams setPlayerCallBack(PlayerCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public PlayerParams bindPlayView(SurfaceView view) {
        this.playView = view;
        return this;
    }
}
