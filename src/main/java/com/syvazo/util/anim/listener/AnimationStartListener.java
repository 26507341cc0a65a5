/*
 * Callback with no arguments, run when an AnimationHandle's animator starts.
 */
package com.syvazo.util.anim.listener;

public interface AnimationStartListener {
    void onStart();
}
