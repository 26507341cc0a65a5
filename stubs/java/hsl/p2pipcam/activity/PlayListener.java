package hsl.p2pipcam.activity;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public interface PlayListener {
    void callBackVideoData(long handle, byte[] data, int type, int size);

    void callBack_RGB(long handle, byte[] data, int type, int width, int height);

    void cameraGetParamsResult(long handle, String params);

    void smartAlarmCodeGetParamsResult(long handle, String params);

    void smartAlarmNotify(long handle, String params);

    void recordFileList(long handle, int count, String name, String time, int size);

    void callBackAudioData(long handle, byte[] pcm, int length);
}
