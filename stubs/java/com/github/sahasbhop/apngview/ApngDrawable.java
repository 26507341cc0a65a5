package com.github.sahasbhop.apngview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for apng-view's ApngDrawable (not served): the drawable ApngImageLoader puts into an
 * ImageView; it draws the image's frame and keeps whether its animation runs.
 */
public class ApngDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    ApngDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** The ApngDrawable an ImageView shows, or null. */
    public static ApngDrawable getFromView(View view) {
        if (!(view instanceof ImageView)) return null;
        Drawable drawable = ((ImageView) view).getDrawable();
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
