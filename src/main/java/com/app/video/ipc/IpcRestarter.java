package com.app.video.ipc;

import android.content.Context;
import android.view.SurfaceView;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_TIME;
import com.company.PlaySDK.IPlaySDK;
import com.syvazo.model.IPCData;

import org.aspectj.lang.JoinPoint;

import java.util.Calendar;

/**
 * Device operations on a logged-in camera: its model, its clock, a restart, and showing its stream
 * on a surface through a play port.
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

    /** Sets the camera's clock to the phone's local time. */
    public boolean setUpTime() {
        Calendar now = Calendar.getInstance();
        NET_TIME time = new NET_TIME();
        time.dwYear = now.get(Calendar.YEAR);
        time.dwMonth = now.get(Calendar.MONTH) + 1;
        time.dwDay = now.get(Calendar.DAY_OF_MONTH);
        time.dwHour = now.get(Calendar.HOUR_OF_DAY);
        time.dwMinute = now.get(Calendar.MINUTE);
        time.dwSecond = now.get(Calendar.SECOND);
        return INetSDK.SetupDeviceTime(ipc.getLoginHandle(), time);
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
