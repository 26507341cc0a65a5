/*
 * Binds the single TextView of a TimePhoneZoneAdapter.ViewHolder from a row view by its id,
 * throwing if that view is missing or of another type. unbind clears it and the stored holder, and
 * a second unbind throws.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;

public class TimePhoneZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimePhoneZoneAdapter.ViewHolder target;

  public TimePhoneZoneAdapter$ViewHolder_ViewBinding(TimePhoneZoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.choosePhoneZoneText = Utils.findRequiredViewAsType(source, R.id.choose_phone_zone_text, "field 'choosePhoneZoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    TimePhoneZoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosePhoneZoneText = null;
  }
}
