/*
 * Wires the row views of a SmartPlugsItem.ViewHolder to an inflated row, and later releases them.
 * The constructor finds each view under source by its id and casts it to the field's type. A row
 * layout that lacks any of these ids, or holds a different view class, fails at once. unbind
 * clears the holder's fields and the binding's own reference, and it may be called only once.
 */
package com.syvazo.module.settting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public class SmartPlugsItem$ViewHolder_ViewBinding implements Unbinder {
  private SmartPlugsItem.ViewHolder target;

  /**
   * Each lookup is required, so a missing id throws with the quoted field description in its
   * message rather than leaving the field null.
   */
  public SmartPlugsItem$ViewHolder_ViewBinding(SmartPlugsItem.ViewHolder target, View source) {
    this.target = target;

    target.smartPlugitemName = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_name, "field 'smartPlugitemName'", TextView.class);
    target.smartPlugitemNor = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_nor, "field 'smartPlugitemNor'", ImageView.class);
    target.smartPlugitemStatus = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_status, "field 'smartPlugitemStatus'", ImageView.class);
    target.smartPlugitemStatusText = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_status_text, "field 'smartPlugitemStatusText'", LocalTextView.class);
    target.smartPlugitemMenuDetail = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_menu_detail, "field 'smartPlugitemMenuDetail'", LocalTextView.class);
    target.smartPlugitemMenuSwitchText = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_menu_switch_text, "field 'smartPlugitemMenuSwitchText'", LocalTextView.class);
    target.smartPlugsListSwitch = Utils.findRequiredViewAsType(source, R.id.smart_plugs_list_switch, "field 'smartPlugsListSwitch'", IOSSwitch.class);
    target.smartPlugitemMenu = Utils.findRequiredViewAsType(source, R.id.smart_plugitem_menu, "field 'smartPlugitemMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartPlugsItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartPlugitemName = null;
    target.smartPlugitemNor = null;
    target.smartPlugitemStatus = null;
    target.smartPlugitemStatusText = null;
    target.smartPlugitemMenuDetail = null;
    target.smartPlugitemMenuSwitchText = null;
    target.smartPlugsListSwitch = null;
    target.smartPlugitemMenu = null;
  }
}
