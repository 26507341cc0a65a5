/*
 * Callback run when an AnimationHandle's animation ends, including after a cancel.
 */
package com.syvazo.util.anim.listener;

public interface AnimationStopListener {
    void onStop();
}
