/*
 * Connects the views of TuyaEditWifiFragment's layout to its fields and routes clicks to its
 * handler methods, following ButterKnife's binding contract. The constructor looks up each id in
 * the inflated root and casts it to the field's type. For the four clickable views, it attaches a
 * debouncing listener that calls toClose, toChangeWifi, toChangePassShow or toNext. unbind
 * reverses this by nulling the fragment's fields and detaching the listeners, and it may be called
 * only once.
 */
package com.syvazo.tuya;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * ButterKnife.bind in the fragment returns an instance of this class as the Unbinder that
 * onDestroyView calls.
 */
public class TuyaEditWifiFragment_ViewBinding implements Unbinder {
  private TuyaEditWifiFragment target;

  /**
   * The clicked views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewCommonBarBack;

  private View viewEditTuyaNext;

  private View viewTuyaEditWifiSsid;

  private View viewTuyaEditWifiPasswordIcon;

  public TuyaEditWifiFragment_ViewBinding(final TuyaEditWifiFragment target, View source) {
    this.target = target;

    View view;
    // The description is used in the exception thrown when the id is missing from the layout, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
    target.tuyaEditWifiHint = Utils.findRequiredViewAsType(source, R.id.tuya_edit_wifi_hint, "field 'tuyaEditWifiHint'", LocalTextView.class);
    // The SSID field is both bound as a field and clickable; a click opens Wi-Fi settings through
    // toChangeWifi.
    view = Utils.findRequiredView(source, R.id.tuya_edit_wifi_ssid, "field 'tuyaEditWifiSsid' and method 'toChangeWifi'");
    target.tuyaEditWifiSsid = Utils.castView(view, R.id.tuya_edit_wifi_ssid, "field 'tuyaEditWifiSsid'", EditText.class);
    viewTuyaEditWifiSsid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChangeWifi();
      }
    });
    target.tuyaEditWifiSsidNor = Utils.findRequiredViewAsType(source, R.id.tuya_edit_wifi_ssid_nor, "field 'tuyaEditWifiSsidNor'", ImageView.class);
    target.tuyaEditWifiPassword = Utils.findRequiredViewAsType(source, R.id.tuya_edit_wifi_password, "field 'tuyaEditWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tuya_edit_wifi_password_icon, "field 'tuyaEditWifiPasswordIcon' and method 'toChangePassShow'");
    target.tuyaEditWifiPasswordIcon = Utils.castView(view, R.id.tuya_edit_wifi_password_icon, "field 'tuyaEditWifiPasswordIcon'", ImageView.class);
    viewTuyaEditWifiPasswordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChangePassShow();
      }
    });
    target.tuyaEditRemember = Utils.findRequiredViewAsType(source, R.id.tuya_edit_remember, "field 'tuyaEditRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.edit_tuya_next, "field 'editTuyaNext' and method 'toNext'");
    target.editTuyaNext = Utils.castView(view, R.id.edit_tuya_next, "field 'editTuyaNext'", LocalCustomButton.class);
    viewEditTuyaNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    TuyaEditWifiFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.commonBarLeftIcon = null;
    target.tuyaEditWifiHint = null;
    target.tuyaEditWifiSsid = null;
    target.tuyaEditWifiSsidNor = null;
    target.tuyaEditWifiPassword = null;
    target.tuyaEditWifiPasswordIcon = null;
    target.tuyaEditRemember = null;
    target.editTuyaNext = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewTuyaEditWifiSsid.setOnClickListener(null);
    viewTuyaEditWifiSsid = null;
    viewTuyaEditWifiPasswordIcon.setOnClickListener(null);
    viewTuyaEditWifiPasswordIcon = null;
    viewEditTuyaNext.setOnClickListener(null);
    viewEditTuyaNext = null;
  }
}
