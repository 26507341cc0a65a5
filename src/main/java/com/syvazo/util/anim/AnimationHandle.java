/*
 * Builds and runs one ValueAnimator for one view. The fluent setters only store settings, and
 * start() turns them into a fresh animator. Duration, interpolator and values are read only when
 * start() builds the animator. The updater and both listeners are read from their fields at each
 * callback. Every animated float goes to the updater together with the view. cancel() drops the
 * current animator, so start() can be called again to replay from the first value.
 */
package com.syvazo.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.syvazo.util.anim.listener.AnimationStartListener;
import com.syvazo.util.anim.listener.AnimationStopListener;
import com.syvazo.util.anim.listener.TextUpdater;

/**
 * An animation of one view through a list of values: each value goes to the updater with the
 * view; the start and stop listeners run at its ends (stop also when cancelled).
 */
public class AnimationHandle {
    private final View view;
    private long duration;
    private Interpolator interpolator;
    private TextUpdater updater;
    /**
     * Passed as-is to ValueAnimator.ofFloat, which takes a single value as the end value.
     */
    private float[] values;
    private AnimationStartListener startListener;
    private AnimationStopListener stopListener;
    /**
     * Null before the first start() and after cancel(). It still holds the finished animator after
     * a natural end.
     */
    private ValueAnimator animator;

    AnimationHandle(View view) {
        this.view = view;
    }

    public AnimationHandle duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationHandle interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * T is dropped once the updater is stored in the raw field. start() hands it the view given to
     * animate(), so that view must be a T.
     */
    public <T extends View> AnimationHandle custom(TextUpdater<T> updater, float... values) {
        this.updater = updater;
        this.values = values;
        return this;
    }

    public AnimationHandle onStart(AnimationStartListener startListener) {
        this.startListener = startListener;
        return this;
    }

    public AnimationHandle onStop(AnimationStopListener stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Starts from the first value; a running animation starts over. */
    @SuppressWarnings("unchecked")
    public void start() {
        // Cancelling first keeps two animators from driving the view at once. The old run's
        // onAnimationEnd fires here, so its stop listener runs before the new start listener.
        cancel();
        animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An ofFloat animator boxes its value as Float. The unboxed value is already
                // shaped by the interpolator.
                updater.update(view, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after cancel(), so this runs for
                // finished and cancelled runs alike.
                if (stopListener != null) stopListener.onStop();
            }
        });
        animator.start();
    }

    public void cancel() {
        // Clearing the field makes a second cancel() do nothing.
        if (animator != null) animator.cancel();
        animator = null;
    }
}
