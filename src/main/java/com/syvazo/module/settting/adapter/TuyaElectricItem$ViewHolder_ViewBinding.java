/*
 * Binds a month row's three views (month label, value label and divider layout) into a
 * TuyaElectricItem.ViewHolder by id, throwing if any is missing or of another type. unbind nulls
 * all three and the stored holder, so a second call throws.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class TuyaElectricItem$ViewHolder_ViewBinding implements Unbinder {
  private TuyaElectricItem.ViewHolder target;

  public TuyaElectricItem$ViewHolder_ViewBinding(TuyaElectricItem.ViewHolder target, View source) {
    this.target = target;

    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", LocalTextView.class);
    target.valuse = Utils.findRequiredViewAsType(source, R.id.valuse, "field 'valuse'", LocalTextView.class);
    // line is cast to LinearLayout, so the row layout must declare that view class for this id.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuyaElectricItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.valuse = null;
    target.line = null;
  }
}
