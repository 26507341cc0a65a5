/*
 * Shows a device's network name, IP address, battery and SIM state from the user data cached in
 * UserManager, and lets the user expand a SIM detail panel. initView sets fixed labels and click
 * handlers. initData then fills in values, but only when the cached entry and its result both
 * exist. When the cached SIM state reports a problem, showSimInfo enables the panel toggle and
 * fetches IMEI, IMSI, PIN and signal details from the server, which showSimData writes into the
 * panel.
 */
package com.syvazo.module.main.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.dinnet.databinding.DeviceStatusDetailBinding;
import com.syvazo.util.DisplayUtils;
import com.syvazo.util.Logger;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.SimDataEntry;
import com.syvazo.module.BaseBindingFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceStatusDetailFragment extends BaseBindingFragment<DeviceStatusDetailBinding> {

    /**
     * Last SIM detail result from the server. It is null until requestSimData's success callback
     * stores it, just before it is shown.
     */
    private SimDataEntry.ResultBean simInfo;

    public static DeviceStatusDetailFragment newInstance() {
        Bundle args = new Bundle();
        DeviceStatusDetailFragment fragment = new DeviceStatusDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        binding.commonBar.commonBarTitle.setLocalText(getString(R.string.device_status_detail));
        binding.advancedSettingLabel.setLocalText(getString(R.string.network_status));
        binding.advancedSettingNet.setLocalText(getString(R.string.advanced_setting_current_net));
        binding.ipAddressLabel.setLocalText(getString(R.string.ip_address));
        binding.batteryLabel.setLocalText(getString(R.string.battery_quantity));
        binding.simCardLabel.setLocalText(getString(R.string.sim_card));
        binding.currentStatusLabel.setLocalText(getString(R.string.current_status));


        // 点击返回按钮
        binding.commonBar.commonBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().removeCommonFragmentAndData(DeviceStatusDetailFragment.this, true);
            }
        });

        // The status text and the arrow share one action, so tapping either opens or closes the
        // SIM panel. Neither can be tapped until showSimInfo enables the text and shows the arrow
        // for a faulty SIM.
        binding.simStatusText.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击sim卡状态，切换sim卡详细信息显示
             */
            @Override
            public void onClick(View v) {
                toggleSimPanel();
            }
        });

        binding.simDetailArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSimPanel();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Both checks return before any show method runs, so showSimInfo, showBatteryInfo and
        // showNetworkInfo can dereference the cached result without null checks. With no cached
        // data the screen keeps only its labels.
        if (UserManager.getInstance().getMultiDataEntry() == null) return;
        if (UserManager.getInstance().getMultiDataEntry().getResult() == null) return;
        showSimInfo();
        showBatteryInfo();
        showNetworkInfo();
    }

    private void showNetworkInfo() {
        binding.advancedSettingNetName.setText(UserManager.getInstance().getMultiDataEntry().getResult().geNetworkName(getContext()));
        binding.ipAddressText.setText(UserManager.getInstance().getMultiDataEntry().getResult().getIpaddr());
    }

    private void showBatteryInfo() {
        // getBatteryStatusText yields a string resource id, resolved here through getString. The
        // level below is shown as the number plus a percent sign, so 80 becomes "80%".
        binding.batteryStatusText.setLocalText(getString(UserManager.getInstance().getMultiDataEntry().getResult().getBatteryStatusText()));
        binding.batteryLevelText.setText(UserManager.getInstance().getMultiDataEntry().getResult().getBatterylevel() + "%");
    }

    private void showSimInfo() {
        binding.simStatusText.setLocalText(getString(UserManager.getInstance().getMultiDataEntry().getResult().getSimStatusText()));
        // A faulty SIM enables the status text as a toggle, shows the arrow, sets the panel's row
        // labels and starts the detail request. Otherwise the toggle is disabled and both panel
        // and arrow are hidden, so the panel cannot be opened.
        if (UserManager.getInstance().getMultiDataEntry().getResult().isSimWrong()) {
            binding.simStatusText.setEnabled(true);
            binding.simDetailArrow.setVisibility(View.VISIBLE);
            binding.simDetail.imeiItem.setLeftText(StringUtils.localize(getResources().getString(R.string.imei_code)));
            binding.simDetail.imsiItem.setLeftText(StringUtils.localize(getResources().getString(R.string.imsi_code)));
            binding.simDetail.signalItem.setLeftText(StringUtils.localize(getResources().getString(R.string.semaphore)));
            binding.simDetail.pinItem.setLeftText(StringUtils.localize(getResources().getString(R.string.pin_status)));
            requestSimData();
        } else {
            binding.simStatusText.setEnabled(false);
            binding.simDetail.getRoot().setVisibility(View.GONE);
            binding.simDetailArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 切换sim卡详细信息显示
     */
    private void toggleSimPanel() {
        // Visibility is flipped first and the new state is read back below, so the margin and
        // arrow rotation follow whatever state the panel ends up in.
        binding.simDetail.getRoot().setVisibility(binding.simDetail.getRoot().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // 打开详细信息时，右移并旋转箭头
        if (binding.simDetail.getRoot().getVisibility() == View.VISIBLE) {
            // Opening shifts the status row 15dp to the right and turns the arrow from 0 to 180
            // degrees over 200 ms. The cast requires simStatusLayout to sit in a RelativeLayout,
            // or it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.simStatusLayout.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dp2px(getContext(), 15);
            binding.simStatusLayout.setLayoutParams(layoutParams);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.simDetailArrow, "rotation", 0.0f, 180.0f);
            animator.setDuration(200);
            animator.start();
        } else {
            // Closing resets the margin to 0 and turns the arrow back from 180 to 0 degrees,
            // undoing the opening step.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.simStatusLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            binding.simStatusLayout.setLayoutParams(layoutParams);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.simDetailArrow, "rotation", 180.0f, 0.0f);
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * 请求sim卡详细信息
     */
    private void requestSimData() {
        // The loading screen opened here is closed on every path: by closeLoadingFragment on
        // success, or by the error-alert variant on an empty body or a failure.
        showLoadingFragment(0);
        ApiClient.getApi().getSimData(UserManager.getInstance().getCurrentDeviceId()).enqueue(new Callback<SimDataEntry>() {
            @Override
            public void onResponse(Call<SimDataEntry> call, Response<SimDataEntry> response) {
                // An error status brings no body: handled as a failure.
                if (response.body() == null) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    return;
                }
                // The result is stored before it is displayed. showSimData accepts a null result,
                // and the loading screen is closed either way.
                simInfo = response.body().getResult();
                showSimData(simInfo);
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<SimDataEntry> call, Throwable t) {
                t.printStackTrace();
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        });

    }

    private void showSimData(SimDataEntry.ResultBean bean) {
        // A null result leaves the panel's right-hand values as they were, with only the left
        // labels set by showSimInfo.
        if (bean != null) {
            Logger.d(TAG, "setSimData: " + bean.toString());
            binding.simDetail.imeiItem.setRightText(bean.getImei());
            binding.simDetail.imsiItem.setRightText(bean.getImsi());
            binding.simDetail.pinItem.setRightText(bean.getPin());
            binding.simDetail.signalItem.setRightIcon(bean.getCsqIcon());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_status_detail;
    }
}
