/*
 * Each method ignores its arguments and returns 0, including the handle from CreateInstance.
 */
package hsl.p2pipcam.nativecaller;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class NativeCaller {
    public static long CreateInstance(String user, String password, String host, int port, String deviceId, int netType) {
        return 0;
    }

    public static int Start(long handle) {
        return 0;
    }

    public static int Stop(long handle) {
        return 0;
    }

    public static int DestroyInstance(long handle) {
        return 0;
    }

    public static int SetParam(long handle, int code, String params) {
        return 0;
    }

    public static int StopAudio(long handle) {
        return 0;
    }

    public static int StopStream(long handle) {
        return 0;
    }
}
