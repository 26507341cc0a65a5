package com.app.video.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.fDownLoadPosCallBack;
import com.company.PlaySDK.IPlaySDK;

/**
 * Plays back a camera's recordings of a time range on a surface through the camera SDKs (main
 * stream in HD mode, else the sub stream): pause and resume, sound on or off, the time of the
 * frame shown, and each second played told to the TimeCallback (on the SDK's thread).
 */
public class PlaybackController {

    public interface TimeCallback {
        void invoke(long lPlayHandle, int type, int param);
    }

    public interface PlaybackTaskListener {
        void onTaskDone(boolean isInit);
    }

    private final long loginHandle;
    private final int port = IPlaySDK.PLAYGetFreePort();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TimeCallback callBack;
    private volatile long playHandle;
    private boolean sound = true;
    /** Counts the playbacks started and released: a start that comes after its release stops at once. */
    private int session;

    public PlaybackController(Context context, long loginHandle, NET_RECORDFILE_INFO info) {
        this.loginHandle = loginHandle;
    }

    public void setCallBack(TimeCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Starts playing the range from its start, in place of what plays now; the SDK call runs on its
     * own thread and the listener is told on the main thread whether it plays.
     */
    public void doPlayBack(final int hdMode, final SurfaceView view, final int channel, final NET_TIME start, final NET_TIME end,
                           final PlaybackTaskListener listener) {
        release();
        final int mine = session;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long handle = INetSDK.PlayBackByTimeEx(loginHandle, channel, start, end, hdMode == 1 ? 0 : 1, new fDownLoadPosCallBack() {
                    @Override
                    public void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize) {
                        if (callBack != null) callBack.invoke(lPlayHandle, dwTotalSize, dwDownLoadSize);
                    }
                });
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mine != session) {
                            INetSDK.StopPlayBack(handle);
                            return;
                        }
                        playHandle = handle;
                        if (handle != 0) {
                            IPlaySDK.PLAYPlay(port, view);
                            setSound(sound);
                        }
                        listener.onTaskDone(handle != 0);
                    }
                });
            }
        }).start();
    }

    /** true: go on playing; false: pause. */
    public void play(boolean play) {
        INetSDK.PausePlayBack(playHandle, !play);
    }

    public void setSound(boolean on) {
        sound = on;
        if (on) IPlaySDK.PLAYPlaySound(port);
        else IPlaySDK.PLAYStopSound(port);
    }

    /** The time of the frame shown, or null when nothing plays. */
    public NET_TIME getOSDtime() {
        NET_TIME time = new NET_TIME();
        return INetSDK.GetPlayBackOsdTime(playHandle, time) ? time : null;
    }

    public void release() {
        session++;
        if (playHandle != 0) INetSDK.StopPlayBack(playHandle);
        playHandle = 0;
        IPlaySDK.PLAYStopSound(port);
    }
}
