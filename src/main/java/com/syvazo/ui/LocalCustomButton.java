package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.syvazo.util.StringUtils;

/**
 * A Button that shows its label in the current language.
 */
public class LocalCustomButton extends Button {

    public LocalCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalText(String text) {
        setText(StringUtils.localize(text));
    }
}
