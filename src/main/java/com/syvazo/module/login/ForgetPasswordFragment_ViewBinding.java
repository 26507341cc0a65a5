/*
 * Connects ForgetPasswordFragment to its layout. The constructor finds the input field, the back
 * and next views and the background, assigns the fields, and attaches debounced click listeners
 * that call close, toNext and closeInput. The views with listeners are kept here so unbind can
 * detach them. unbind clears everything once and throws if it is called again.
 */
package com.syvazo.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View viewCommonBarBack;

  private View viewNext;

  /**
   * Held only so its listener can be detached, since the fragment has no field for the background.
   */
  private View viewCommonBackground;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", LocalTextView.class);
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_next, "field 'forgetPasswordNext' and method 'toNext'");
    target.forgetPasswordNext = Utils.castView(view, R.id.forget_password_next, "field 'forgetPasswordNext'", LocalCustomButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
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
    ForgetPasswordFragment target = this.target;
    // target is set to null right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPassword = null;
    target.commonBarBack = null;
    target.forgetPasswordNext = null;

    // Removing the listeners stops clicks from reaching a fragment whose fields have already been
    // cleared.
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCommonBackground.setOnClickListener(null);
    viewCommonBackground = null;
  }
}
