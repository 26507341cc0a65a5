/*
 * Wires APStepThreeLanFragment to its layout. Eight views are looked up inside source and stored
 * in the fragment, four of them EditText fields for the address settings. Three get debounced
 * click listeners that call toBack, toNext and changeMode. unbind clears the fields, then detaches
 * those listeners through the views kept here, and may run only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Binds the eight views of APStepThreeLanFragment. Clicks on ap_step_back go to toBack, on
 * ap_step_next to toNext and on ap_step_three_lan_mode to changeMode.
 */
public class APStepThreeLanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind's null check on it rejects a second call with
   * IllegalStateException.
   */
  private APStepThreeLanFragment target;

  private View apStepBackView;

  private View apStepNextView;

  private View apStepThreeLanModeView;

  public APStepThreeLanFragment_ViewBinding(final APStepThreeLanFragment target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is fetched with findRequiredView and cast separately, so the
    // plain View can be kept for unbind while the typed one goes to the fragment.
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    apStepBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap on Back calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    // The four address fields are bound without listeners; nothing here reacts to typing in them.
    target.apStepLanIpv4 = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_ipv4, "field 'apStepLanIpv4'", EditText.class);
    target.apStepLanMaskwork = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_maskwork, "field 'apStepLanMaskwork'", EditText.class);
    target.apStepLanRouter = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_router, "field 'apStepLanRouter'", EditText.class);
    target.apStepLanDns = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_dns, "field 'apStepLanDns'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode' and method 'changeMode'");
    target.apStepThreeLanMode = Utils.castView(view, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode'", LocalTextView.class);
    apStepThreeLanModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMode();
      }
    });
  }

  @Override
  public void unbind() {
    APStepThreeLanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepBack = null;
    target.apStepThreeIcon = null;
    target.apStepLanIpv4 = null;
    target.apStepLanMaskwork = null;
    target.apStepLanRouter = null;
    target.apStepLanDns = null;
    target.apStepNext = null;
    target.apStepThreeLanMode = null;

    // The listeners are removed through the stored views, because the fragment's fields were
    // nulled just above; each stored view is then dropped as well.
    apStepBackView.setOnClickListener(null);
    apStepBackView = null;
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
    apStepThreeLanModeView.setOnClickListener(null);
    apStepThreeLanModeView = null;
  }
}
