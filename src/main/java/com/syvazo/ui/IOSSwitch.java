package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb (green and right when on). A tap
 * turns it over and tells the listener; setOn only shows a state and tells no one.
 */
public class IOSSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }

    public IOSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on);
                if (listener != null) listener.onStateSwitched(on);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(on ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
