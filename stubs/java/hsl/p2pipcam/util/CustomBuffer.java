package hsl.p2pipcam.util;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class CustomBuffer {
    public void addData(CustomBufferData data) {
    }

    public void ClearAll() {
    }
}
