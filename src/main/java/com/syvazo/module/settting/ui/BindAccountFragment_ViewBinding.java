/*
 * Binds the views of a BindAccountFragment's layout into its fields. It also attaches click
 * listeners that call the fragment's close, toBind, toShowPassword, toConfirm and
 * toShowConfirmPassword methods. Each clickable view is looked up once, cast into the target
 * field, kept in a private field here and given a DebouncingOnClickListener. unbind nulls every
 * target field, then detaches each listener through those private copies, and throws if it is
 * called twice.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;

public class BindAccountFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks this binding as already cleared.
   */
  private BindAccountFragment target;

  /**
   * These six View fields each hold a clickable view, so unbind can detach its listener after the
   * matching target field has been nulled.
   */
  private View commonBarBackView;

  private View hintLayoutConfirmView;

  private View hintLayoutCancelView;

  private View passwordToggleView;

  private View confirmView;

  private View confirmPasswordToggleView;

  /**
   * Runs against the inflated fragment view. A missing id or a wrong view type stops binding with
   * an exception before the later fields are set.
   */
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the field and method named in its
    // message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // The back arrow and the hint panel's cancel button both call close, so there are two ways out
    // of the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.bindAccountIcon = Utils.findRequiredViewAsType(source, R.id.bind_account_icon, "field 'bindAccountIcon'", ImageView.class);
    target.bindAccountHintLayoutDescription = Utils.findRequiredViewAsType(source, R.id.bind_account_hint_layout_description, "field 'bindAccountHintLayoutDescription'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.bind_account_hint_layout_confirm, "field 'bindAccountHintLayoutConfirm' and method 'toBind'");
    target.bindAccountHintLayoutConfirm = Utils.castView(view, R.id.bind_account_hint_layout_confirm, "field 'bindAccountHintLayoutConfirm'", LocalCustomButton.class);
    hintLayoutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_hint_layout_cancel, "field 'bindAccountHintLayoutCancel' and method 'close'");
    target.bindAccountHintLayoutCancel = Utils.castView(view, R.id.bind_account_hint_layout_cancel, "field 'bindAccountHintLayoutCancel'", LocalCustomButton.class);
    hintLayoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Views that have no click handler are looked up and cast in one step.
    target.bindAccountHintLayout = Utils.findRequiredViewAsType(source, R.id.bind_account_hint_layout, "field 'bindAccountHintLayout'", RelativeLayout.class);
    target.bindAccountUserNameWarn = Utils.findRequiredViewAsType(source, R.id.bind_account_user_name_warn, "field 'bindAccountUserNameWarn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bind_account_password_toggle, "field 'bindAccountPasswordToggle' and method 'toShowPassword'");
    target.bindAccountPasswordToggle = Utils.castView(view, R.id.bind_account_password_toggle, "field 'bindAccountPasswordToggle'", ImageView.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowPassword();
      }
    });
    target.bindAccountWrongHint = Utils.findRequiredViewAsType(source, R.id.bind_account_wrong_hint, "field 'bindAccountWrongHint'", LocalTextView.class);
    // Clicks reach toConfirm only while the view is enabled. The fragment switches that state from
    // its password watcher and during the bind request.
    view = Utils.findRequiredView(source, R.id.bind_account_confirm, "field 'bindAccountConfirm' and method 'toConfirm'");
    target.bindAccountConfirm = Utils.castView(view, R.id.bind_account_confirm, "field 'bindAccountConfirm'", LocalCustomButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConfirm();
      }
    });
    target.bindAccountLayout = Utils.findRequiredViewAsType(source, R.id.bind_account_layout, "field 'bindAccountLayout'", LinearLayout.class);
    target.bindAccountDescription = Utils.findRequiredViewAsType(source, R.id.bind_account_description, "field 'bindAccountDescription'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.bind_account_confirm_password_toggle, "field 'bindAccountConfirmPasswordToggle' and method 'toShowConfirmPassword'");
    target.bindAccountConfirmPasswordToggle = Utils.castView(view, R.id.bind_account_confirm_password_toggle, "field 'bindAccountConfirmPasswordToggle'", ImageView.class);
    confirmPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowConfirmPassword();
      }
    });
    // The three text fields are bound last. Nothing in this constructor reads them, so their place
    // in the order has no effect.
    target.bindAccountUserName = Utils.findRequiredViewAsType(source, R.id.bind_account_user_name, "field 'bindAccountUserName'", NumberEditText.class);
    target.bindAccountPassword = Utils.findRequiredViewAsType(source, R.id.bind_account_password, "field 'bindAccountPassword'", NumberEditText.class);
    target.bindAccountComfirmPassword = Utils.findRequiredViewAsType(source, R.id.bind_account_comfirm_password, "field 'bindAccountComfirmPassword'", NumberEditText.class);
  }

  @Override
  public void unbind() {
    BindAccountFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.bindAccountIcon = null;
    target.bindAccountHintLayoutDescription = null;
    target.bindAccountHintLayoutConfirm = null;
    target.bindAccountHintLayoutCancel = null;
    target.bindAccountHintLayout = null;
    target.bindAccountUserNameWarn = null;
    target.bindAccountPasswordToggle = null;
    target.bindAccountWrongHint = null;
    target.bindAccountConfirm = null;
    target.bindAccountLayout = null;
    target.bindAccountDescription = null;
    target.bindAccountConfirmPasswordToggle = null;
    target.bindAccountUserName = null;
    target.bindAccountPassword = null;
    target.bindAccountComfirmPassword = null;

    // Listeners are removed after the target fields are nulled, using the view copies held in this
    // class.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
    hintLayoutConfirmView.setOnClickListener(null);
    hintLayoutConfirmView = null;
    hintLayoutCancelView.setOnClickListener(null);
    hintLayoutCancelView = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    confirmPasswordToggleView.setOnClickListener(null);
    confirmPasswordToggleView = null;
  }
}
