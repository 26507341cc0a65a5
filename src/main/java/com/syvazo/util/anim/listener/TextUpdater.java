package com.syvazo.util.anim.listener;

/**
 * Gets each value of a custom animation with the animated view.
 */
public interface TextUpdater<T> {
    void update(T target, float value);
}
