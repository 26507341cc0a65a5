/*
 * Hosts the hub's settings screen: a tab bar over a view pager whose only page is the
 * device-settings fragment, plus back and logo buttons bound through ButterKnife. onCreateView
 * binds the views and calls initData. initData builds one tab per title and keeps the tab bar and
 * pager in step through a listener on each. onDestroyView releases the binding.
 */
package com.syvazo.module.settting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.StringUtils;

import java.util.ArrayList;

/**
 * The hub's settings: tabs over its pages (the device settings), and the maker's logo, which opens
 * the web link of the setting web_link.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.setting_tab)
    CommonTabLayout settingTab;
    @BindView(R.id.settting_viewpager)
    MainFragmentViewPager setttingViewpager;
    private Unbinder unbinder;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.setting_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        // pages and titles are parallel arrays: tab i shows titles[i] and pager page i is
        // pages[i], so a new page needs an entry in both.
        final Fragment[] pages = {DeviceSettingFragment.newInstance()};
        final String[] titles = {getString(R.string.setting_tab_device)};
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (final String title : titles) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    // The title is localized each time the tab bar asks for it, not once when the
                    // tab is made.
                    return StringUtils.localize(title);
                }
            });
        }
        settingTab.setTabData(tabs);
        // The child fragment manager keeps the page fragments inside this fragment rather than the
        // activity.
        setttingViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        settingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager, and the page listener below moves the tab when
                // the user swipes, so either control drives the other.
                setttingViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        setttingViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                settingTab.setCurrentTab(position);
            }
        });
    }

    @OnClick(R.id.setting_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.setting_logo)
    public void toWebLink() {
        // ACTION_VIEW lets the system choose an app, such as a browser, for the link held in the
        // string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_link))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
