/*
 * Wires OfflineFragment's six views and three click handlers, and undoes all of it in unbind. Each
 * required lookup fails with an error naming the field if the layout lacks the view or its type
 * differs. The three clickable views are kept in fields so that unbind can detach their listeners
 * after clearing the target's fields.
 */
package com.syvazo.module.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the retry button; chooseOtherView and
   * logoutView serve the same purpose for their buttons.
   */
  private View retryView;

  private View chooseOtherView;

  private View logoutView;

  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'offlineIcon'", ImageView.class);
    target.offlineTitle = Utils.findRequiredViewAsType(source, R.id.offline_title, "field 'offlineTitle'", LocalTextView.class);
    target.offlineContent = Utils.findRequiredViewAsType(source, R.id.offline_content, "field 'offlineContent'", LocalTextView.class);
    // One lookup serves both the field and the click handler, so the button stored in offlineRetry
    // is the same view that calls toReConnect.
    view = Utils.findRequiredView(source, R.id.offline_retry, "field 'offlineRetry' and method 'toReConnect'");
    target.offlineRetry = Utils.castView(view, R.id.offline_retry, "field 'offlineRetry'", LocalCustomButton.class);
    retryView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow the first one too quickly,
    // so a fast double tap calls toReConnect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_choose_other_device, "field 'offlineChooseOtherDevice' and method 'toChooseOtherDevice'");
    target.offlineChooseOtherDevice = Utils.castView(view, R.id.offline_choose_other_device, "field 'offlineChooseOtherDevice'", LocalCustomButton.class);
    chooseOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseOtherDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_logout, "field 'offlineLogout' and method 'toLogout'");
    target.offlineLogout = Utils.castView(view, R.id.offline_logout, "field 'offlineLogout'", LocalCustomButton.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogout();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineIcon = null;
    target.offlineTitle = null;
    target.offlineContent = null;
    target.offlineRetry = null;
    target.offlineChooseOtherDevice = null;
    target.offlineLogout = null;

    // Listeners are detached and the view references dropped so the removed views no longer point
    // back to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    chooseOtherView.setOnClickListener(null);
    chooseOtherView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
