/*
 * Binds the views of a BaseToastFragment's layout into its fields and sends clicks on the button
 * to its close method. unbind undoes both. The constructor needs a view tree that holds every
 * listed id, and unbind may run only once for each binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class BaseToastFragment_ViewBinding implements Unbinder {
  private BaseToastFragment target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * that field has been nulled.
   */
  private View baseToastBtnView;

  public BaseToastFragment_ViewBinding(final BaseToastFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.commonBar = Utils.findRequiredViewAsType(source, R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
    target.baseToastIcon = Utils.findRequiredViewAsType(source, R.id.base_toast_icon, "field 'baseToastIcon'", ImageView.class);
    target.baseToastContent = Utils.findRequiredViewAsType(source, R.id.base_toast_content, "field 'baseToastContent'", LocalTextView.class);
    // A single lookup feeds both the field and the listener, because this view is needed as a
    // field and also as the click source for close.
    view = Utils.findRequiredView(source, R.id.base_toast_btn, "field 'baseToastBtn' and method 'close'");
    target.baseToastBtn = Utils.castView(view, R.id.base_toast_btn, "field 'baseToastBtn'", LocalCustomButton.class);
    baseToastBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    BaseToastFragment target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.commonBar = null;
    target.baseToastIcon = null;
    target.baseToastContent = null;
    target.baseToastBtn = null;

    baseToastBtnView.setOnClickListener(null);
    baseToastBtnView = null;
  }
}
