/*
 * Every method here ignores its arguments and returns 0, so handles and results are always 0.
 */
package hsl.p2pipcam.nativecaller;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class DeviceSDK {
    public static int initialize(String server) {
        return 0;
    }

    public static long createDevice(String user, String password, String host, int port, String deviceId, int netType) {
        return 0;
    }

    public static int openDevice(long handle) {
        return 0;
    }

    public static int SendTalkData(long handle, byte[] data, int size) {
        return 0;
    }

    public static int getDeviceParam(long handle, int code) {
        return 0;
    }

    public static int setRender(long handle, Object renderer) {
        return 0;
    }

    public static int startPlayStream(long handle, int stream, int substream) {
        return 0;
    }

    public static int setDeviceParam(long handle, int code, String params) {
        return 0;
    }
}
