/*
 * Gives a camera screen one entry point to a DaHuaPlayer, forwarding each call to the
 * package-private player methods. setPlayer must come first: every other method dereferences the
 * player field and throws a NullPointerException while it is null. Pan and tilt pass the touch
 * event on, while zoom passes null.
 */
package com.syvazo.player;

import android.view.MotionEvent;
import android.view.SurfaceView;

import com.company.NetSDK.INetSDK;

/** What a camera screen does with its live player. */
public class PlayerController {
    private DaHuaPlayer player;

    public void setPlayer(DaHuaPlayer player) {
        this.player = player;
    }

    public void startPlay() {
        player.start();
    }

    public void pausePlay() {
        player.pause();
    }

    public void resumePlay() {
        player.resume();
    }

    public void releasePlay() {
        player.release();
    }

    public boolean isConnect() {
        return player.isConnect();
    }

    public void initSurfaceView(SurfaceView view) {
        player.setSurface(view);
    }

    public void setHDMode(int mode) {
        player.setHDMode(mode);
    }

    public void startListen() {
        player.sound(true);
    }

    public void stopListen() {
        player.sound(false);
    }

    public void startTalk() {
        player.talk(true);
    }

    public void stopTalk() {
        player.talk(false);
    }

    public void snap(boolean automatic) {
        player.snap(automatic);
    }

    /**
     * The player starts the move on ACTION_DOWN, stops it on ACTION_UP or ACTION_CANCEL, and
     * ignores other actions such as ACTION_MOVE.
     */
    public void moveToLeft(MotionEvent event) {
        player.ptz(INetSDK.PTZ_LEFT, event);
    }

    public void moveToRight(MotionEvent event) {
        player.ptz(INetSDK.PTZ_RIGHT, event);
    }

    public void moveToUp(MotionEvent event) {
        player.ptz(INetSDK.PTZ_UP, event);
    }

    public void moveToDown(MotionEvent event) {
        player.ptz(INetSDK.PTZ_DOWN, event);
    }

    /**
     * A null event makes the player send the zoom start and its stop at once, giving one step per
     * call.
     */
    public void zoomIn() {
        player.ptz(INetSDK.PTZ_ZOOM_IN, null);
    }

    public void zoomOut() {
        player.ptz(INetSDK.PTZ_ZOOM_OUT, null);
    }
}
