package hsl.p2pipcam.activity;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public interface SettingsListener {
    void callBack_getParam(long handle, long paramType, String params);

    void callBack_setParam(long handle, long paramType, int result);
}
