/*
 * Wires APStepThreeWifiPassFragment to its layout. Ten views inside source are stored in the
 * fragment, among them the network name, the password and its confirmation, a checkbox and a
 * button row. Four get debounced click listeners: Back, Next and the two password icons, which
 * call toShowNextPassword and toShowConfirmPassword. unbind must follow construction and run only
 * once; it nulls the fragment's fields and then detaches the four listeners.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;

/**
 * Binds the ten views of APStepThreeWifiPassFragment. Clicks on ap_step_back go to toBack, on
 * ap_step_next to toNext, and the two eye icons to toShowNextPassword and toShowConfirmPassword.
 */
public class APStepThreeWifiPassFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: unbind throws IllegalStateException when it is already null, and
   * sets it to null itself before clearing anything.
   */
  private APStepThreeWifiPassFragment target;

  /**
   * These four fields keep the views that carry listeners; unbind needs them because the
   * fragment's own references are nulled before the listeners are removed.
   */
  private View apStepBackView;

  private View apStepNextView;

  private View apStepWifiPassPasswordIconView;

  private View apStepWifiPassPasswordConfirmIconView;

  public APStepThreeWifiPassFragment_ViewBinding(final APStepThreeWifiPassFragment target, View source) {
    this.target = target;

    View view;
    // Views are bound in the order written. A missing id throws IllegalStateException naming the
    // quoted field and method, which aborts the constructor and leaves the fragment's later fields
    // unset.
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    apStepBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    apStepNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    target.apStepWifiPassName = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_name, "field 'apStepWifiPassName'", EditText.class);
    target.apStepWifiPassPassword = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password, "field 'apStepWifiPassPassword'", EditText.class);
    target.apStepWifiPassPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password_confirm, "field 'apStepWifiPassPasswordConfirm'", EditText.class);
    target.apStepBtnLayout = Utils.findRequiredViewAsType(source, R.id.ap_step_btn_layout, "field 'apStepBtnLayout'", LinearLayout.class);
    // wifiRemember and apStepBtnLayout are bound without listeners; any use of them is in the
    // fragment.
    target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon' and method 'toShowNextPassword'");
    target.apStepWifiPassPasswordIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon'", ImageView.class);
    apStepWifiPassPasswordIconView = view;
    // Each icon has its own handler; which password field it acts on is decided in the fragment,
    // not here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowNextPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon' and method 'toShowConfirmPassword'");
    target.apStepWifiPassPasswordConfirmIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon'", ImageView.class);
    apStepWifiPassPasswordConfirmIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShowConfirmPassword();
      }
    });
  }

  @Override
  public void unbind() {
    APStepThreeWifiPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepThreeIcon = null;
    target.apStepWifiPassName = null;
    target.apStepWifiPassPassword = null;
    target.apStepWifiPassPasswordConfirm = null;
    target.apStepBtnLayout = null;
    target.wifiRemember = null;
    target.apStepWifiPassPasswordIcon = null;
    target.apStepWifiPassPasswordConfirmIcon = null;

    // Removal goes through the stored views, as the fragment's fields are already null; each
    // stored view is then dropped, so the binding holds no view after unbind.
    apStepBackView.setOnClickListener(null);
    apStepBackView = null;
    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
    apStepWifiPassPasswordIconView.setOnClickListener(null);
    apStepWifiPassPasswordIconView = null;
    apStepWifiPassPasswordConfirmIconView.setOnClickListener(null);
    apStepWifiPassPasswordConfirmIconView = null;
  }
}
