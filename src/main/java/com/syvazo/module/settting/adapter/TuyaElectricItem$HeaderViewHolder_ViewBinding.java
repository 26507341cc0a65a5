/*
 * Binds the year-header label of a TuyaElectricItem.HeaderViewHolder from a header row by id,
 * throwing if it is absent or not a LocalTextView. unbind clears the field and the holder
 * reference, and a repeat unbind throws.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class TuyaElectricItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private TuyaElectricItem.HeaderViewHolder target;

  public TuyaElectricItem$HeaderViewHolder_ViewBinding(TuyaElectricItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.myDeviceItemHeader = Utils.findRequiredViewAsType(source, R.id.my_device_item_header, "field 'myDeviceItemHeader'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    TuyaElectricItem.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceItemHeader = null;
  }
}
