/*
 * Shows a loading overlay while it asks the hub, through ApiClient, for the Wi-Fi networks it can
 * see. It then replaces itself with APStepThreeFragment, carrying that list and the mode it was
 * created with. On a failed call it closes the overlay, shows the error and removes itself.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.module.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second AP step: reads the Wi-Fi networks the hub sees from its access point, then gives way to
 * step three with them. When the hub cannot be reached it shows the error and closes.
 */
public class APStepTwoFragment extends BaseFragment {

    /**
     * mode sits in the arguments so the asynchronous callback can read it and hand it unchanged to
     * step three.
     */
    public static APStepTwoFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        APStepTwoFragment fragment = new APStepTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated: a blank, clickable view with the background colour covers the
        // screen below, so taps do not reach that screen while the request runs.
        View view = new View(getActivity());
        view.setBackgroundResource(R.color.background);
        view.setClickable(true);
        // Background 0 and no time-out, so the overlay stays until one of the two callbacks closes
        // it.
        showLoadingFragment(0, getString(R.string.ap_step_two_hint));
        ApiClient.getApi().getDeviceWifiListCall().enqueue(new Callback<DeviceWifiList>() {
            @Override
            public void onResponse(Call<DeviceWifiList> call, Response<DeviceWifiList> response) {
                closeLoadingFragment();
                removeSelf();
                getDelegateActivity().addCommonFragment(APStepThreeFragment.newInstance(
                        getArguments().getInt("mode"), response.body(), true));
            }

            @Override
            public void onFailure(Call<DeviceWifiList> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
                removeSelf();
            }
        });
        return view;
    }
}
