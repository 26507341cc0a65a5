package com.app.video.ipc;

import android.content.Context;
import android.view.SurfaceView;

import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.syvazo.model.IPCData;

import org.aspectj.lang.JoinPoint;

/**
 * Device operations on a logged-in camera: its model, a restart, and showing its stream on a
 * surface through a play port.
 */
public class IpcRestarter {
    private final IPCData ipc;
    private final int playPort;

    public IpcRestarter(Context context, IPCData ipc, int playPort) {
        this.ipc = ipc;
        this.playPort = playPort;
    }

    public IpcRestarter(Context context, IPCData ipc) {
        this(context, ipc, IPlaySDK.PLAYGetFreePort());
    }

    /** The camera's model name ("" when unknown). */
    public String getType() {
        return ipc.getDeviceInfo() == null ? "" : ipc.getDeviceInfo().deviceType;
    }

    /** Restarts the camera; its login ends. */
    public boolean restart() {
        return INetSDK.RebootDev(ipc.getLoginHandle());
    }

    /** The body of the surface method that SurfaceAroundClosure runs: the stream of a channel on the view. */
    public static boolean handleSurface(IpcRestarter restarter, int channel, int streamType, SurfaceView view, JoinPoint joinPoint) {
        return INetSDK.RealPlayEx(restarter.ipc.getLoginHandle(), channel, streamType) != 0
                && IPlaySDK.PLAYPlay(restarter.playPort, view);
    }
}
