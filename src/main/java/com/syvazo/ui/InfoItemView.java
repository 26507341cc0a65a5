/*
 * Builds a horizontal row from three children added in order: a label, a value text, and an icon
 * that stays hidden until setRightIcon gives it an image, so a row shows text, icon or both on its
 * right.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a details list: a label on the left, a value text or an icon on the right.
 */
public class InfoItemView extends LinearLayout {
    private final TextView left;
    private final TextView right;
    private final ImageView rightIcon;

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        // Zero width with weight 1 makes the label take all width the value and icon leave,
        // pushing them to the right edge.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        addView(right);
        rightIcon = new ImageView(context);
        // GONE rather than INVISIBLE, so a row without an icon keeps no empty slot for it.
        rightIcon.setVisibility(GONE);
        addView(rightIcon);
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }
}
