package com.syvazo.module.main.view;

import com.syvazo.module.BaseFragment;

/**
 * The ready-to-arm dialog screen; BaseFragment gives it no enter or exit animation.
 */
public class ReadyToArmDialogFragment extends BaseFragment {
}
