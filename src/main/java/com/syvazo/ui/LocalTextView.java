package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvazo.util.StringUtils;

/**
 * A TextView that shows a text in the current language.
 */
public class LocalTextView extends TextView {

    public LocalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalText(String text) {
        setText(StringUtils.localize(text));
    }
}
