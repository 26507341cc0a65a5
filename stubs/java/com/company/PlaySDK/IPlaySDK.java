package com.company.PlaySDK;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in of the camera maker's play SDK (a native decoder in the real app): play ports that draw
 * a plain frame for the stream on a surface, catch a picture as a small image file, and play the
 * stream's sound or not.
 */
public class IPlaySDK {
    private static int nextPort = 1;
    private static final Set<Integer> sound = new HashSet<>();

    public static synchronized int PLAYGetFreePort() {
        return nextPort++;
    }

    /** Draws the stream's frame on the surface (a plain grey picture). */
    public static boolean PLAYPlay(int port, SurfaceView view) {
        if (view == null) return false;
        SurfaceHolder holder = view.getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return true;
        canvas.drawColor(Color.DKGRAY);
        holder.unlockCanvasAndPost(canvas);
        return true;
    }

    /** Writes the current frame to the file as a JPEG. */
    public static boolean PLAYCatchPic(int port, String fileName) {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized boolean PLAYPlaySound(int port) {
        return sound.add(port);
    }

    public static synchronized boolean PLAYStopSound(int port) {
        return sound.remove(port);
    }

    /** How many ports play their stream's sound. */
    public static synchronized int soundsPlaying() {
        return sound.size();
    }
}
