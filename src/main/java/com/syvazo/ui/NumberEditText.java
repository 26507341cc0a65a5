package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the account screens (user name and passwords); it takes any text.
 */
public class NumberEditText extends EditText {

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
