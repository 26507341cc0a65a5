/*
 * Connects ForgetPassConfirmFragment to its inflated layout. The constructor looks up each view by
 * id, assigns it to the fragment's field after a type check, and attaches click listeners that
 * call the fragment's handler methods. Views that carry a click handler are also kept here so that
 * unbind can detach their listeners. unbind clears every field and listener once; a second call
 * throws.
 */
package com.syvazo.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ForgetPassConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ForgetPassConfirmFragment target;

  private View viewCommonBarBack;

  private View viewGetMessageAgainIcon;

  private View viewNewIcon;

  private View viewSubmit;

  private View viewConfirmIcon;

  /**
   * Kept only so its listener can be removed, because the background view has no field in the
   * fragment.
   */
  private View viewCommonBackground;

  public ForgetPassConfirmFragment_ViewBinding(final ForgetPassConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message if the id is missing, so
    // a layout without one of these ids fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", LocalTextView.class);
    viewCommonBarBack = view;
    // DebouncingOnClickListener ignores taps that arrive right after a handled one, until the main
    // thread has moved on, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // Views without a handler are looked up and cast in one step and are not kept in this object.
    target.forgetPasswordConfirmDescription = Utils.findRequiredViewAsType(source, R.id.forget_password_confirm_description, "field 'forgetPasswordConfirmDescription'", LocalTextView.class);
    target.forgetPasswordConfirmMsg = Utils.findRequiredViewAsType(source, R.id.forget_password_confirm_msg, "field 'forgetPasswordConfirmMsg'", EditText.class);
    target.forgetPasswordGetMessageAgain = Utils.findRequiredViewAsType(source, R.id.forget_password_get_message_again, "field 'forgetPasswordGetMessageAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_password_get_message_again_icon, "field 'forgetPasswordGetMessageAgainIcon' and method 'toGetMessage'");
    target.forgetPasswordGetMessageAgainIcon = Utils.castView(view, R.id.forget_password_get_message_again_icon, "field 'forgetPasswordGetMessageAgainIcon'", ImageView.class);
    viewGetMessageAgainIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGetMessage();
      }
    });
    target.forgetNewPassword = Utils.findRequiredViewAsType(source, R.id.forget_new_password, "field 'forgetNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_new_icon, "field 'forgetPasswordNewIcon' and method 'toChangePassShow'");
    target.forgetPasswordNewIcon = Utils.castView(view, R.id.forget_password_new_icon, "field 'forgetPasswordNewIcon'", ImageView.class);
    viewNewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChangePassShow();
      }
    });
    target.forgetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_confirm_password, "field 'forgetConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_submit, "field 'forgetPasswordSubmit' and method 'toSubmit'");
    target.forgetPasswordSubmit = Utils.castView(view, R.id.forget_password_submit, "field 'forgetPasswordSubmit'", LocalCustomButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_confirm_icon, "field 'forgetPasswordConfirmIcon' and method 'toChangeConfirmPassShow'");
    target.forgetPasswordConfirmIcon = Utils.castView(view, R.id.forget_password_confirm_icon, "field 'forgetPasswordConfirmIcon'", ImageView.class);
    viewConfirmIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChangeConfirmPassShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_background, "method 'closeInput'");
    viewCommonBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeInput();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassConfirmFragment target = this.target;
    // Guards against a second unbind; target is cleared right after the check, so only the first
    // call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.forgetPasswordConfirmDescription = null;
    target.forgetPasswordConfirmMsg = null;
    target.forgetPasswordGetMessageAgain = null;
    target.forgetPasswordGetMessageAgainIcon = null;
    target.forgetNewPassword = null;
    target.forgetPasswordNewIcon = null;
    target.forgetConfirmPassword = null;
    target.forgetPasswordSubmit = null;
    target.forgetPasswordConfirmIcon = null;

    // The listeners are removed so these views no longer call into the fragment once its fields
    // are gone.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewGetMessageAgainIcon.setOnClickListener(null);
    viewGetMessageAgainIcon = null;
    viewNewIcon.setOnClickListener(null);
    viewNewIcon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewConfirmIcon.setOnClickListener(null);
    viewConfirmIcon = null;
    viewCommonBackground.setOnClickListener(null);
    viewCommonBackground = null;
  }
}
