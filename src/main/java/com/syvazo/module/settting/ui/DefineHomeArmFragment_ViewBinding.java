/*
 * Connects a DefineHomeArmFragment to its layout: the constructor looks up each required view by
 * id in source, casts it to its field type and stores it in the fragment, and hooks the back,
 * confirm and entry-delay views to toBack, toSave and toTimerPicker. unbind reverses this,
 * clearing every field and listener, and may be called once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;

public class DefineHomeArmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private DefineHomeArmFragment target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View commonBarBackView;
  private View confirmView;

  private View entryDelayTimeView;

  public DefineHomeArmFragment_ViewBinding(final DefineHomeArmFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // Debounced listener, so a burst of taps delivers one click; it holds target, which unbind
    // releases by clearing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.definehomearmDescription = Utils.findRequiredViewAsType(source, R.id.definehomearm_description, "field 'definehomearmDescription'", LocalTextView.class);
    target.definehomearListview = Utils.findRequiredViewAsType(source, R.id.definehomear_listview, "field 'definehomearListview'", PinnedHeaderListView.class);
    view = Utils.findRequiredView(source, R.id.definehomearm_confirm, "field 'definehomearmConfirm' and method 'toSave'");
    target.definehomearmConfirm = Utils.castView(view, R.id.definehomearm_confirm, "field 'definehomearmConfirm'", LocalCustomButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSave();
      }
    });
    target.entryDelayText = Utils.findRequiredViewAsType(source, R.id.entry_delay_text, "field 'entryDelayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.entry_delay_time, "field 'entryDelayTime' and method 'toTimerPicker'");
    target.entryDelayTime = Utils.castView(view, R.id.entry_delay_time, "field 'entryDelayTime'", RelativeLayout.class);
    entryDelayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTimerPicker();
      }
    });
    target.definehomearmHint = Utils.findRequiredViewAsType(source, R.id.definehomearm_hint, "field 'definehomearmHint'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    DefineHomeArmFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call sees the bindings as gone.
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.definehomearmDescription = null;
    target.definehomearListview = null;
    target.definehomearmConfirm = null;
    target.entryDelayText = null;
    target.entryDelayTime = null;
    target.definehomearmHint = null;

    // Removing the listeners drops their captured reference to the fragment.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    entryDelayTimeView.setOnClickListener(null);
    entryDelayTimeView = null;
  }
}
