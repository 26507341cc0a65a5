/*
 * Wires APStepThreeFragment to its layout. The constructor looks up seven views inside source and
 * stores them in the fragment's fields. It also attaches three listeners that forward taps to the
 * fragment's own methods, and unbind reverses all of this. The constructor must run on an inflated
 * layout, and unbind may run once only; after it the fragment's view fields are null.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Binds the seven views of APStepThreeFragment. Clicks on ap_step_three_lan go to toChooseLan, on
 * ap_step_back to toBack, and a tapped network of ap_step_three_wifi to toSetWifiPassword.
 */
public class APStepThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks bindings that are already cleared.
   */
  private APStepThreeFragment target;

  /**
   * The three views that carry listeners are kept here as plain View, so unbind can still detach
   * their listeners after it has nulled the fragment's own fields.
   */
  private View apStepThreeLanView;

  private View apStepThreeWifiView;

  private View apStepBackView;

  public APStepThreeFragment_ViewBinding(final APStepThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or the view has another type, so a layout change breaks binding at
    // once.
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan, "field 'apStepThreeLan' and method 'toChooseLan'");
    target.apStepThreeLan = Utils.castView(view, R.id.ap_step_three_lan, "field 'apStepThreeLan'", LocalTextView.class);
    apStepThreeLanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseLan();
      }
    });
    target.apStepThreeLanHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_lan_hint, "field 'apStepThreeLanHint'", LocalTextView.class);
    // The list is fetched with findRequiredView and cast separately because the same view also
    // gets an item listener; the cast to AdapterView holds only because InnerListview is one,
    // otherwise binding throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.ap_step_three_wifi, "field 'apStepThreeWifi' and method 'toSetWifiPassword'");
    target.apStepThreeWifi = Utils.castView(view, R.id.ap_step_three_wifi, "field 'apStepThreeWifi'", InnerListview.class);
    apStepThreeWifiView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped row's position is passed on; the clicked view and row id are dropped, so
        // the fragment maps the position to a network itself.
        target.toSetWifiPassword(p2);
      }
    });
    target.apStepThreeWifiHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_wifi_hint, "field 'apStepThreeWifiHint'", LocalTextView.class);
    target.apStepWifiRefresh = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_refresh, "field 'apStepWifiRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    apStepBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    APStepThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepThreeIcon = null;
    target.apStepThreeLan = null;
    target.apStepThreeLanHint = null;
    target.apStepThreeWifi = null;
    target.apStepThreeWifiHint = null;
    target.apStepWifiRefresh = null;
    target.apStepBack = null;

    // The listeners are removed through the stored views, because the fragment's fields that
    // pointed at them were nulled just above.
    apStepThreeLanView.setOnClickListener(null);
    apStepThreeLanView = null;
    ((AdapterView<?>) apStepThreeWifiView).setOnItemClickListener(null);
    apStepThreeWifiView = null;
    apStepBackView.setOnClickListener(null);
    apStepBackView = null;
  }
}
