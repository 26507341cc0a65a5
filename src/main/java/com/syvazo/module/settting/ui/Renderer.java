package com.syvazo.module.settting.ui;

/** The video renderer of the camera SDK path that the app never starts (see IPCFullScreenFragment). */
public class Renderer {
    public interface Callback {
        void initComplete(int size, int width, int height);

        void takePicture(byte[] data, int type, int size);
    }

    private boolean takePicture;

    public void setTakePicture(boolean takePicture) {
        this.takePicture = takePicture;
    }
}
