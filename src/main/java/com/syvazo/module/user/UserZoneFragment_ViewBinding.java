/*
 * Fills UserZoneFragment's view fields from a root view and wires six of them to fragment methods
 * through debounced click listeners; unbind undoes both. Every lookup is required, so a layout
 * missing any of these ids fails while this object is being constructed. The six clickable views
 * are also kept in fields of this object, because unbind needs them to detach listeners after the
 * fragment's fields are nulled. The constructor runs once before unbind, and unbind may run only
 * once.
 */
package com.syvazo.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.edmodo.cropper.CropImageView;

public class UserZoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a null here is how a repeated unbind is detected.
   */
  private UserZoneFragment target;

  /**
   * Kept apart from the fragment's own field so the listener can still be removed after that field
   * is cleared.
   */
  private View viewUserZoneLogoutText;

  private View viewAgreementLayout;

  private View viewUserZoneAvatar;

  private View viewCommonBarBack;

  private View viewUserZoneName;

  private View viewUserZoneMoreSetting;

  /**
   * Needs the inflated root view; there is no single-argument form here, so the caller must pass
   * it.
   */
  public UserZoneFragment_ViewBinding(final UserZoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the string argument
    // only feeds that error message.
    target.userZoneFaqHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_faq_hint_layout, "field 'userZoneFaqHintLayout'", RelativeLayout.class);
    target.userZoneDeviceHint = Utils.findRequiredViewAsType(source, R.id.user_zone_device_hint, "field 'userZoneDeviceHint'", LocalTextView.class);
    target.userZonePasswordHint = Utils.findRequiredViewAsType(source, R.id.user_zone_password_hint, "field 'userZonePasswordHint'", LocalTextView.class);
    target.userZoneFaqHint = Utils.findRequiredViewAsType(source, R.id.user_zone_faq_hint, "field 'userZoneFaqHint'", LocalTextView.class);
    // Finding and casting in two steps keeps the raw View for unbind, and a failure message names
    // both the field and toLogout, which depends on it.
    view = Utils.findRequiredView(source, R.id.user_zone_logout_text, "field 'userZoneLogoutText' and method 'toLogout'");
    target.userZoneLogoutText = Utils.castView(view, R.id.user_zone_logout_text, "field 'userZoneLogoutText'", LocalCustomButton.class);
    viewUserZoneLogoutText = view;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind detaches it; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    // The crop widgets are bound without listeners, so no click handling for them is set here.
    target.userZoneCropimage = Utils.findRequiredViewAsType(source, R.id.user_zone_cropimage, "field 'userZoneCropimage'", CropImageView.class);
    target.userZoneCropSave = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_save, "field 'userZoneCropSave'", LocalCustomButton.class);
    target.userZoneCropCancel = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_cancel, "field 'userZoneCropCancel'", LocalCustomButton.class);
    target.userZoneCropLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_layout, "field 'userZoneCropLayout'", RelativeLayout.class);
    target.userZoneCropRota = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_rota, "field 'userZoneCropRota'", LocalCustomButton.class);
    target.userZoneBadgeview = Utils.findRequiredViewAsType(source, R.id.user_zone_badgeview, "field 'userZoneBadgeview'", ImageView.class);
    target.tvGdprtime = Utils.findRequiredViewAsType(source, R.id.tv_gdprtime, "field 'tvGdprtime'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.agreement_layout, "field 'agreementLayout' and method 'onViewClicked'");
    target.agreementLayout = Utils.castView(view, R.id.agreement_layout, "field 'agreementLayout'", RelativeLayout.class);
    viewAgreementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGdpr = Utils.findRequiredViewAsType(source, R.id.tv_gdpr, "field 'tvGdpr'", LocalTextView.class);
    target.tvAccepted = Utils.findRequiredViewAsType(source, R.id.tv_accepted, "field 'tvAccepted'", LocalTextView.class);
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.user_zone_avatar, "field 'userZoneAvatar' and method 'toSetAvatar'");
    target.userZoneAvatar = Utils.castView(view, R.id.user_zone_avatar, "field 'userZoneAvatar'", CircularView.class);
    viewUserZoneAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetAvatar();
      }
    });
    target.userZone = Utils.findRequiredViewAsType(source, R.id.user_zone, "field 'userZone'", RelativeLayout.class);
    // These three take the plain View returned by the lookup, with no type check or cast.
    target.userZoneInnerCircle = Utils.findRequiredView(source, R.id.user_zone_inner_circle, "field 'userZoneInnerCircle'");
    target.userZoneMiddleCircle = Utils.findRequiredView(source, R.id.user_zone_middle_circle, "field 'userZoneMiddleCircle'");
    target.userZoneMiddleCircleLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_middle_circle_layout, "field 'userZoneMiddleCircleLayout'", RelativeLayout.class);
    target.userZoneOutCircle = Utils.findRequiredView(source, R.id.user_zone_out_circle, "field 'userZoneOutCircle'");
    target.userZoneOutCircleLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_out_circle_layout, "field 'userZoneOutCircleLayout'", RelativeLayout.class);
    // The back arrow calls close; like each clickable view, its raw View is stored for unbind.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_zone_name, "field 'userZoneName' and method 'toChangeUserName'");
    target.userZoneName = Utils.castView(view, R.id.user_zone_name, "field 'userZoneName'", LocalTextView.class);
    viewUserZoneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeUserName();
      }
    });
    target.userZonePhoneHint = Utils.findRequiredViewAsType(source, R.id.user_zone_phone_hint, "field 'userZonePhoneHint'", LocalTextView.class);
    target.userZonePhoneHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_phone_hint_layout, "field 'userZonePhoneHintLayout'", RelativeLayout.class);
    target.userZoneEmailHint = Utils.findRequiredViewAsType(source, R.id.user_zone_email_hint, "field 'userZoneEmailHint'", LocalTextView.class);
    target.userZoneEmailHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_email_hint_layout, "field 'userZoneEmailHintLayout'", RelativeLayout.class);
    target.userZoneDeviceHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_device_hint_layout, "field 'userZoneDeviceHintLayout'", RelativeLayout.class);
    target.userZonePasswordHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_password_hint_layout, "field 'userZonePasswordHintLayout'", RelativeLayout.class);
    // Both user_zone_name and user_zone_more_setting call toChangeUserName, so a change to that
    // method affects both taps.
    view = Utils.findRequiredView(source, R.id.user_zone_more_setting, "field 'userZoneMoreSetting' and method 'toChangeUserName'");
    target.userZoneMoreSetting = Utils.castView(view, R.id.user_zone_more_setting, "field 'userZoneMoreSetting'", LocalCustomButton.class);
    viewUserZoneMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeUserName();
      }
    });
  }

  @Override
  public void unbind() {
    UserZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null.
    target.userZoneFaqHintLayout = null;
    target.userZoneDeviceHint = null;
    target.userZonePasswordHint = null;
    target.userZoneFaqHint = null;
    target.userZoneLogoutText = null;
    target.userZoneCropimage = null;
    target.userZoneCropSave = null;
    target.userZoneCropCancel = null;
    target.userZoneCropLayout = null;
    target.userZoneCropRota = null;
    target.userZoneBadgeview = null;
    target.tvGdprtime = null;
    target.agreementLayout = null;
    target.tvGdpr = null;
    target.tvAccepted = null;
    target.commonBarTitle = null;
    target.userZoneAvatar = null;
    target.userZone = null;
    target.userZoneInnerCircle = null;
    target.userZoneMiddleCircle = null;
    target.userZoneMiddleCircleLayout = null;
    target.userZoneOutCircle = null;
    target.userZoneOutCircleLayout = null;
    target.commonBarBack = null;
    target.userZoneName = null;
    target.userZonePhoneHint = null;
    target.userZonePhoneHintLayout = null;
    target.userZoneEmailHint = null;
    target.userZoneEmailHintLayout = null;
    target.userZoneDeviceHintLayout = null;
    target.userZonePasswordHintLayout = null;
    target.userZoneMoreSetting = null;

    // Listeners are removed last: the views may outlive the fragment, and detaching stops them
    // from holding it through the captured target.
    viewUserZoneLogoutText.setOnClickListener(null);
    viewUserZoneLogoutText = null;
    viewAgreementLayout.setOnClickListener(null);
    viewAgreementLayout = null;
    viewUserZoneAvatar.setOnClickListener(null);
    viewUserZoneAvatar = null;
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewUserZoneName.setOnClickListener(null);
    viewUserZoneName = null;
    viewUserZoneMoreSetting.setOnClickListener(null);
    viewUserZoneMoreSetting = null;
  }
}
