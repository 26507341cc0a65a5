/*
 * Connects a DeviceSettingFragment to its layout: the constructor looks up each required view by
 * id in source, casts it and stores it in the fragment, and sends clicks on the add layout to
 * toAddAccessory. unbind clears the fields and that listener, and may be called only once.
 */
package com.syvazo.module.settting.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
  private DeviceSettingFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View addLayoutView;

  public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
    this.target = target;

    View view;
    target.deviceSetttingHint = Utils.findRequiredViewAsType(source, R.id.device_settting_hint, "field 'deviceSetttingHint'", LocalTextView.class);
    target.deviceManagementAddText = Utils.findRequiredViewAsType(source, R.id.device_management_add_text, "field 'deviceManagementAddText'", LocalTextView.class);
    // Fails with this description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.device_management_add_layout, "field 'deviceManagementAddLayout' and method 'toAddAccessory'");
    target.deviceManagementAddLayout = Utils.castView(view, R.id.device_management_add_layout, "field 'deviceManagementAddLayout'", RelativeLayout.class);
    addLayoutView = view;
    // Debounced, so repeated quick taps reach toAddAccessory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddAccessory();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.deviceManagementAddDownline = Utils.findRequiredViewAsType(source, R.id.device_management_add_downline, "field 'deviceManagementAddDownline'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingFragment target = this.target;
    // A second unbind fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetttingHint = null;
    target.deviceManagementAddText = null;
    target.deviceManagementAddLayout = null;
    target.rv = null;
    target.deviceManagementAddDownline = null;

    // Dropping the listener releases its captured reference to the fragment.
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
