/*
 * Connects APStepDeviceNameFragment's three view fields to views found by id in the inflated
 * layout. It routes clicks on the next button to toSetName. unbind reverses both and can run only
 * once per binding.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepDeviceNameFragment_ViewBinding implements Unbinder {
  private APStepDeviceNameFragment target;

  private View apStepNextView;

  public APStepDeviceNameFragment_ViewBinding(final APStepDeviceNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toSetName'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending
    // two rename requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSetName();
      }
    });
    target.apStepDeivceNameHint = Utils.findRequiredViewAsType(source, R.id.ap_step_deivce_name_hint, "field 'apStepDeivceNameHint'", LocalTextView.class);
    target.apStepDeviceName = Utils.findRequiredViewAsType(source, R.id.ap_step_device_name, "field 'apStepDeviceName'", EditText.class);
  }

  @Override
  public void unbind() {
    APStepDeviceNameFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepNext = null;
    target.apStepDeivceNameHint = null;
    target.apStepDeviceName = null;

    // The button is kept in its own field so its listener can still be removed after the target's
    // fields are nulled.
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
  }
}
