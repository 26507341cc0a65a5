/*
 * Fills ContactIdFragment's six view fields from its layout and routes the back icon to toClose
 * and the left icon to toSave. Each lookup throws if an id is missing or the view has the wrong
 * type. unbind clears the fields and both click listeners, and it can run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public class ContactIdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ContactIdFragment target;

  /**
   * Neither clickable view is stored in the fragment, so they are kept here for unbind to detach.
   */
  private View commonBarLeftIconView;

  private View commonBarBackView;

  public ContactIdFragment_ViewBinding(final ContactIdFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.contactIdHit = Utils.findRequiredViewAsType(source, R.id.contact_id_hit, "field 'contactIdHit'", LocalTextView.class);
    target.contactidSwitch = Utils.findRequiredViewAsType(source, R.id.contactid_switch, "field 'contactidSwitch'", IOSSwitch.class);
    target.contactId = Utils.findRequiredViewAsType(source, R.id.contact_id, "field 'contactId'", EditText.class);
    target.phoneZone = Utils.findRequiredViewAsType(source, R.id.phone_zone, "field 'phoneZone'", EditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    // The description names only the method, because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'toSave'");
    commonBarLeftIconView = view;
    // Debouncing stops a quick double tap from starting two saves, each with its own message id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
  }

  @Override
  public void unbind() {
    ContactIdFragment target = this.target;
    // Guards against a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.contactIdHit = null;
    target.contactidSwitch = null;
    target.contactId = null;
    target.phoneZone = null;
    target.phoneText = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    commonBarLeftIconView.setOnClickListener(null);
    commonBarLeftIconView = null;
  }
}
