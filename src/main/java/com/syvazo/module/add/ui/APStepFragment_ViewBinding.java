/*
 * Binds APStepFragment's three hint views, two buttons and icon to views found by id. It routes
 * clicks on the back and next buttons to toBack and toNext through debouncing listeners. unbind
 * nulls all six fields and removes both listeners.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepFragment_ViewBinding implements Unbinder {
  private APStepFragment target;

  private View apStepBackView;

  private View apStepNextView;

  /**
   * Each lookup throws if its id is missing or the view is not of the expected class, so a
   * mismatched layout fails here, not later on first use.
   */
  public APStepFragment_ViewBinding(final APStepFragment target, View source) {
    this.target = target;

    View view;
    target.apStepHint1 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_1, "field 'apStepHint1'", LocalTextView.class);
    target.apStepHint2 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_2, "field 'apStepHint2'", LocalTextView.class);
    target.apStepHint3 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_3, "field 'apStepHint3'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    apStepBackView = view;
    // Debouncing drops quick repeat taps, so a double tap on back cannot remove two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    // Debouncing also keeps a double tap on next from adding step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
    target.apStepIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_icon, "field 'apStepIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    APStepFragment target = this.target;
    // Clearing target before the fields are nulled makes any second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepHint1 = null;
    target.apStepHint2 = null;
    target.apStepHint3 = null;
    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepIcon = null;

    // The listeners are removed through the saved button views, because the target's button fields
    // were nulled just above.
    apStepBackView.setOnClickListener(null);
    apStepBackView = null;
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
  }
}
