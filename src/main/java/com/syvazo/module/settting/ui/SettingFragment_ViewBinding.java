/*
 * Connects a SettingFragment to its inflated layout. The constructor looks up the back image, tab
 * layout, view pager and logo by id. It stores the first three in the fragment's fields, sends
 * clicks on the back image to toBack and sends clicks on the logo to toWebLink. The two clickable
 * views are kept here so that unbind can detach their listeners after clearing the fragment's
 * fields, and unbind may run only once per binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.MainFragmentViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View settingBackView;

  private View settingLogoView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, so a layout that lacks any of these ids
    // fails here at construction rather than later.
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'toBack'");
    target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'", ImageView.class);
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toBack();
      }
    });
    target.settingTab = Utils.findRequiredViewAsType(source, R.id.setting_tab, "field 'settingTab'", CommonTabLayout.class);
    target.setttingViewpager = Utils.findRequiredViewAsType(source, R.id.settting_viewpager, "field 'setttingViewpager'", MainFragmentViewPager.class);
    // The logo is bound only for its click, so the fragment gets no field for it, and
    // settingLogoView is kept so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.setting_logo, "method 'toWebLink'");
    settingLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toWebLink();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBack = null;
    target.settingTab = null;
    target.setttingViewpager = null;

    settingBackView.setOnClickListener(null);
    settingBackView = null;
    settingLogoView.setOnClickListener(null);
    settingLogoView = null;
  }
}
