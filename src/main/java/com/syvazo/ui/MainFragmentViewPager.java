package com.syvazo.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home page (the hub page and the user page) and of the settings pages.
 */
public class MainFragmentViewPager extends ViewPager {

    public MainFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
