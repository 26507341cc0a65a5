package com.syvazo.module.user;

import com.syvazo.module.BaseFragment;

/**
 * The user page, the home page's second page.
 */
public class UserZoneFragment extends BaseFragment {
}
