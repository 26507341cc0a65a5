/*
 * Fills the title text and divider of a TiggleDeviceAdapter.ViewHolder from a row view by id,
 * failing at once if either is missing or the title is not a TextView. unbind nulls both fields
 * and may run only once.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;

public class TiggleDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TiggleDeviceAdapter.ViewHolder target;

  public TiggleDeviceAdapter$ViewHolder_ViewBinding(TiggleDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tiggleListTitle = Utils.findRequiredViewAsType(source, R.id.tiggle_list_title, "field 'tiggleListTitle'", TextView.class);
    // The divider is looked up as a plain View, so any view class is accepted for this id.
    target.tiggleListLine = Utils.findRequiredView(source, R.id.tiggle_list_line, "field 'tiggleListLine'");
  }

  @Override
  public void unbind() {
    TiggleDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiggleListTitle = null;
    target.tiggleListLine = null;
  }
}
