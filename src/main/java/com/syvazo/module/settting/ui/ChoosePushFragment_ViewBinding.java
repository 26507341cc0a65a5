/*
 * Connects ChoosePushFragment's annotated fields to views in its inflated layout and undoes this
 * on unbind. The constructor looks up each id in source, checks its type, and stores it in the
 * target's field. It also routes the back icon's clicks to target.close() through a debouncing
 * listener. unbind nulls every field and detaches that listener, and it can run only once per
 * instance.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public class ChoosePushFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a second unbind then sees null and throws.
   */
  private ChoosePushFragment target;

  /**
   * Kept here so unbind can detach the click listener after the target's own field has been
   * cleared.
   */
  private View commonBarBackView;

  public ChoosePushFragment_ViewBinding(final ChoosePushFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type. The quoted
    // description names the field in that error.
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    // One lookup serves both the field and the click handler, so the description names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not call
    // removeSelf twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.permissionPushSysText = Utils.findRequiredViewAsType(source, R.id.permission_push_sys_text, "field 'permissionPushSysText'", LocalTextView.class);
    target.permissionPushSysSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_sys_switch, "field 'permissionPushSysSwitch'", IOSSwitch.class);
    target.pushSysDescription = Utils.findRequiredViewAsType(source, R.id.push_sys_description, "field 'pushSysDescription'", LocalTextView.class);
    target.permissionPushInfoText = Utils.findRequiredViewAsType(source, R.id.permission_push_info_text, "field 'permissionPushInfoText'", LocalTextView.class);
    target.permissionPushInfoSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_info_switch, "field 'permissionPushInfoSwitch'", IOSSwitch.class);
    target.pushInfoDescription = Utils.findRequiredViewAsType(source, R.id.push_info_description, "field 'pushInfoDescription'", LocalTextView.class);
    target.permissionPushSosText = Utils.findRequiredViewAsType(source, R.id.permission_push_sos_text, "field 'permissionPushSosText'", LocalTextView.class);
    target.permissionPushSosSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_sos_switch, "field 'permissionPushSosSwitch'", IOSSwitch.class);
    target.pushSosDescription = Utils.findRequiredViewAsType(source, R.id.push_sos_description, "field 'pushSosDescription'", LocalTextView.class);
    target.permissionPushSmskaText = Utils.findRequiredViewAsType(source, R.id.permission_push_smska_text, "field 'permissionPushSmskaText'", LocalTextView.class);
    target.permissionPushSmskaSwitch = Utils.findRequiredViewAsType(source, R.id.permission_push_smska_switch, "field 'permissionPushSmskaSwitch'", IOSSwitch.class);
    target.pushSmskaDescription = Utils.findRequiredViewAsType(source, R.id.push_smska_description, "field 'pushSmskaDescription'", LocalTextView.class);
    target.permissionPushSmskaLayout = Utils.findRequiredViewAsType(source, R.id.permission_push_smska_layout, "field 'permissionPushSmskaLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.commonBarTitle = null;
    target.commonBarBack = null;
    target.permissionPushSysText = null;
    target.permissionPushSysSwitch = null;
    target.pushSysDescription = null;
    target.permissionPushInfoText = null;
    target.permissionPushInfoSwitch = null;
    target.pushInfoDescription = null;
    target.permissionPushSosText = null;
    target.permissionPushSosSwitch = null;
    target.pushSosDescription = null;
    target.permissionPushSmskaText = null;
    target.permissionPushSmskaSwitch = null;
    target.pushSmskaDescription = null;
    target.permissionPushSmskaLayout = null;

    // The anonymous listener captures target, so it is removed to drop that reference.
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
