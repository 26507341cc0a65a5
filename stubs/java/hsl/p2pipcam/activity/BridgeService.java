package hsl.p2pipcam.activity;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class BridgeService {
    public static void setPlayListener(PlayListener listener) {
    }
}
