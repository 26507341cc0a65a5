/*
 * Connects the full-screen camera fragment's views to its fields and handlers through
 * ButterKnife's helpers. The constructor looks up nine views and stores them on the target's
 * fields. It then attaches debounced click listeners that call the target's button methods, and
 * plain touch listeners that pass the raw View and MotionEvent to the target's talk, pan and zoom
 * methods. It keeps the target and each view that got a listener so unbind can null the fields and
 * detach the listeners, and unbind can be called only once.
 */
package com.syvazo.module.settting.ui;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.MyViewFlipper;

/**
 * Binds the views, click and touch handlers of IPCFullScreenFragment; the activity's unbinder
 * releases them.
 */
public class IPCFullScreenFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private IPCFullScreenFragment target;

    /**
     * The sixteen views that were given a click or touch listener; unbind walks this array to
     * clear them.
     */
    private View[] views;

    public IPCFullScreenFragment_ViewBinding(final IPCFullScreenFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is not of the given class, so a layout that drops one of these ids fails at bind
        // time.
        target.ipcControlFlipper = Utils.findRequiredViewAsType(source, R.id.ipc_control_flipper, "field 'ipcControlFlipper'", MyViewFlipper.class);
        target.ipcControlSnapshot = Utils.findRequiredViewAsType(source, R.id.ipc_control_snapshot, "field 'ipcControlSnapshot'", Button.class);
        target.ipcControlListener = Utils.findRequiredViewAsType(source, R.id.ipc_control_listener, "field 'ipcControlListener'", Button.class);
        target.ipcControlSpeakBtn = Utils.findRequiredViewAsType(source, R.id.ipc_control_speak_btn, "field 'ipcControlSpeakBtn'", ImageView.class);
        target.ipcControlMove = Utils.findRequiredViewAsType(source, R.id.ipc_control_move, "field 'ipcControlMove'", Button.class);
        target.ipcControlMain = Utils.findRequiredViewAsType(source, R.id.ipc_control_main, "field 'ipcControlMain'", LinearLayout.class);
        target.ipcControlSpeak = Utils.findRequiredViewAsType(source, R.id.ipc_control_speak, "field 'ipcControlSpeak'", Button.class);
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", TextView.class);
        target.glView = Utils.findRequiredViewAsType(source, R.id.ipc_glview, "field 'glView'", SurfaceView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap on snapshot runs toSnapshot once.
        Utils.findRequiredView(source, R.id.ipc_control_snapshot, "method 'toSnapshot'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSnapshot();
            }
        });
        // Two ids, the freeze bar's close and the common bar's close, both lead to toClose.
        Utils.findRequiredView(source, R.id.ipc_freeze_bar_close, "method 'toClose'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        Utils.findRequiredView(source, R.id.common_bar_close, "method 'toClose'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_listener, "method 'toListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toListener();
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_move, "method 'toMove'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMove();
            }
        });
        // The back buttons of the main panel and the move panel both return to toMainControl.
        Utils.findRequiredView(source, R.id.ipc_control_main_back, "method 'toMainControl'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMainControl();
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_move_back, "method 'toMainControl'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMainControl();
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_speak, "method 'toSpeakLayout'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSpeakLayout();
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_setting, "method 'toSettingMenu'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSettingMenu();
            }
        });
        // The return value is the target's, so the target decides whether the touch is consumed;
        // if it returns false on ACTION_DOWN, Android sends no later MOVE or UP events for that
        // touch, and a press-and-hold action such as talk would see no release.
        Utils.findRequiredView(source, R.id.ipc_control_speak_btn, "method 'toTalk'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toTalk(p0, p1);
            }
        });
        // The four direction buttons and the two zoom buttons are also touch-driven, so each
        // target method receives both the press and the release.
        Utils.findRequiredView(source, R.id.ipc_control_left, "method 'toMoveLeft'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toMoveLeft(p0, p1);
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_right, "method 'toMoveRight'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toMoveRight(p0, p1);
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_up, "method 'toMoveUp'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toMoveUp(p0, p1);
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_down, "method 'toMoveDown'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toMoveDown(p0, p1);
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_zoom_in, "method 'toZoomIn'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toZoomIn(p0, p1);
            }
        });
        Utils.findRequiredView(source, R.id.ipc_control_zoom_out, "method 'toZoomOut'").setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.toZoomOut(p0, p1);
            }
        });
        // The views are looked up again instead of reusing the references from above. This list
        // must contain every id that was given a listener, or unbind leaves that listener
        // attached.
        views = new View[]{source.findViewById(R.id.ipc_control_snapshot), source.findViewById(R.id.ipc_freeze_bar_close), source.findViewById(R.id.common_bar_close), source.findViewById(R.id.ipc_control_listener), source.findViewById(R.id.ipc_control_move), source.findViewById(R.id.ipc_control_main_back), source.findViewById(R.id.ipc_control_move_back), source.findViewById(R.id.ipc_control_speak), source.findViewById(R.id.ipc_control_setting), source.findViewById(R.id.ipc_control_speak_btn), source.findViewById(R.id.ipc_control_left), source.findViewById(R.id.ipc_control_right), source.findViewById(R.id.ipc_control_up), source.findViewById(R.id.ipc_control_down), source.findViewById(R.id.ipc_control_zoom_in), source.findViewById(R.id.ipc_control_zoom_out)};
    }

    @Override
    public void unbind() {
        IPCFullScreenFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ipcControlFlipper = null;
        target.ipcControlSnapshot = null;
        target.ipcControlListener = null;
        target.ipcControlSpeakBtn = null;
        target.ipcControlMove = null;
        target.ipcControlMain = null;
        target.ipcControlSpeak = null;
        target.commonBarTitle = null;
        target.glView = null;

        // Both listener kinds are cleared on every view, whichever kind it was given.
        for (View view : views) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        // Dropping the array releases the views along with the fields cleared above.
        views = null;
    }
}
