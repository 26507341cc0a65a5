/*
 * Lets the user name a newly added device and then reloads account data. newInstance stores a mode
 * and a device id in the arguments, and initData reads them back and pre-fills the name field with
 * a localized default. The next button sends the field's text and the device id to the server
 * through ApiClient. A non-null reply to a still-attached fragment updates and saves the cached
 * user record, clears the common fragments and starts a full data reload. Back presses are always
 * consumed, so this step is left only through a server reply.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APStepDeviceNameFragment extends BaseFragment {
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_deivce_name_hint)
    LocalTextView apStepDeivceNameHint;
    @BindView(R.id.ap_step_device_name)
    EditText apStepDeviceName;
    private Unbinder unbinder;
    private int mMode;
    private String deviceId;

    /**
     * The keys "mode" and "deviceid" must match the ones initData reads, or the fragment gets 0
     * and null.
     */
    public static APStepDeviceNameFragment newInstance(int mode, String deviceId) {

        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("deviceid", deviceId);

        APStepDeviceNameFragment fragment = new APStepDeviceNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_device_name_layout, container, false);
        // Binding has to happen before initData, because initData writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        mMode = getArguments().getInt("mode");

        apStepNext.setLocalText(getResources().getString(R.string.start_use));
        apStepDeivceNameHint.setLocalText(getResources().getString(R.string.ap_step_device_name_hint));
        apStepDeviceName.setText(StringUtils.localize("My NExT 001"));
        deviceId = getArguments().getString("deviceid");
    }

    @OnClick(R.id.ap_step_next)
    public void toSetName() {
        // An empty field sends nothing and shows no loading screen. A name made only of spaces
        // still passes, because isEmpty checks only for zero length.
        if (TextUtils.isEmpty(apStepDeviceName.getText())) {
            return;
        }
        showTimeOutLoadinFramgment();
        log(deviceId + "");
        ApiClient.getApi().getChangeDeviceNameCall(deviceId, apStepDeviceName.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry body = response.body();
                // The loading screen is closed and the background service is stopped before the
                // null and isAdded checks, so both happen even when the body is null or the
                // fragment is gone.
                closeLoadingFragment();
                getMainActivity().toStopAddDeviceBackgroundService();
                if (body == null) {
                    return;
                }
                // Once the fragment is detached its views and delegate activity must not be used,
                // so nothing is updated locally.
                if (!isAdded()) {
                    return;
                }
                // The name is read from the field again here, not captured when the request was
                // sent.
                UserManager.getInstance().changeDeviceNameById(deviceId, apStepDeviceName.getText().toString());
                UserManager.getInstance().saveUser();
                getDelegateActivity().removeAllCommonFragment();

                showLoadingFragment(1);
                UserManager.getInstance().getAllData();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // A failure leaves the fragment in place with the typed name, so pressing next
                // again retries the request.
                closeLoadingFragment();
                getMainActivity().toStopAddDeviceBackgroundService();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returning true reports every back press as handled, and nothing else happens.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
