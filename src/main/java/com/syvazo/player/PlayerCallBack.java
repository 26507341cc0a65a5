package com.syvazo.player;

/** What a camera's live player tells its screen; calls may come on any thread. */
public interface PlayerCallBack {
    void onConnecting();

    void onPrePlay(boolean sendVideo);

    void onConnectSuccess();

    void onPlaying();

    void onConnectFailed(int code);

    void onPausePlay();

    void onResumePlay();

    void onDestory();
}
