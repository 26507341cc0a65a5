package hsl.p2pipcam.util;

/** Compile-only stand-in of the hsl.p2pipcam camera SDK: the app never starts this path. */
public class CustomBufferHead {
    public int length;
    public int startcode;
}
