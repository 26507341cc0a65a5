package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/** An on/off switch; setOn changes it without telling the listener, a tap tells it. */
public class IOSSwitch extends Switch {
    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }

    private OnSwitchStateChangeListener listener;
    private boolean fromCode;

    public IOSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (!fromCode && listener != null) listener.onStateSwitched(isChecked);
            }
        });
    }

    public void setOn(boolean on) {
        fromCode = true;
        setChecked(on);
        fromCode = false;
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }
}
