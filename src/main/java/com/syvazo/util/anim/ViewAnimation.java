package com.syvazo.util.anim;

import android.view.View;

/**
 * Starts describing an animation of a view: animate(view).duration(..).interpolator(..)
 * .custom(updater, values).onStart(..).onStop(..), then start() the handle.
 */
public class ViewAnimation {

    public static AnimationHandle animate(View view) {
        return new AnimationHandle(view);
    }
}
