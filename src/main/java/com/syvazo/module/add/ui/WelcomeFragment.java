/*
 * Entry screen with two buttons: one pushes LoginFragment, the other starts the add-hub flow by
 * pushing APStepFragment with mode 0. Back on this screen finishes the hosting activity.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.login.LoginFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * The first screen without a saved user: log in, or add a hub.
 */
public class WelcomeFragment extends BaseFragment {

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_layout, container, false);
        ((LocalTextView) view.findViewById(R.id.welcome_title)).setLocalText(getString(R.string.welcome_title));
        LocalCustomButton login = view.findViewById(R.id.welcome_login);
        login.setLocalText(getString(R.string.welcome_login));
        login.setOnClickListener(v -> getDelegateActivity().addCommonFragment(LoginFragment.newInstance()));
        LocalCustomButton addDevice = view.findViewById(R.id.welcome_add_device);
        addDevice.setLocalText(getString(R.string.welcome_add_device));
        // Mode 0 is what this entry passes; later steps such as APStepTwoFragment and the result
        // screen carry the mode along in their arguments.
        addDevice.setOnClickListener(v -> getDelegateActivity().addCommonFragment(APStepFragment.newInstance(0)));
        return view;
    }

    /** Nothing closes the welcome screen with Back: the activity ends instead. */
    @Override
    public boolean onBackPressed() {
        // Returning true tells CommonFragmentActivity that Back was handled, so it does not also
        // remove this fragment from its stack.
        getActivity().finish();
        return true;
    }
}
