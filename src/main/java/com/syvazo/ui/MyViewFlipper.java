/*
 * A ViewFlipper with both constructors, so it can be made in code or inflated from a layout; it
 * adds nothing.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** The flipper of a camera's control pages. */
public class MyViewFlipper extends ViewFlipper {

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
