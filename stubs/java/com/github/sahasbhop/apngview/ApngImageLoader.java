package com.github.sahasbhop.apngview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for apng-view's ApngImageLoader (com.github.sahasbhop:apng-view, not served): loads an
 * animated PNG from the app's assets ("assets://path") into an ImageView as an ApngDrawable. It
 * shows the image's default frame (numPlays is kept, not counted); init(Context) must run first.
 */
public class ApngImageLoader {
    private static final String ASSETS = "assets://";
    private static ApngImageLoader instance;
    private Context context;

    public static synchronized ApngImageLoader getInstance() {
        if (instance == null) instance = new ApngImageLoader();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(uri.substring(ASSETS.length()))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        ApngDrawable drawable = new ApngDrawable(context.getResources(), bitmap);
        imageView.setImageDrawable(drawable);
        if (config.autoPlay) drawable.start();
    }

    /** How often the animation plays, and whether it starts once shown. */
    public static class ApngConfig {
        final int numPlays;
        final boolean autoPlay;

        public ApngConfig(int numPlays, boolean autoPlay) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
        }
    }
}
