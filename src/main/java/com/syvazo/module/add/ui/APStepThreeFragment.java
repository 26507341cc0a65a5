/*
 * Shows a LAN option and a list of Wi-Fi names taken from the DeviceWifiList argument, with a
 * localized "other" entry always last. Tapping a row opens APStepThreeWifiPassFragment with that
 * name and a flag telling whether it was the "other" row. Tapping LAN opens
 * APStepThreeLanFragment. While the fragment is shown it asks the server for a fresh list every 10
 * seconds, refills wifiNames in place and spins a refresh icon during each request. The ticks
 * start on entering and after the enter animation, and they stop on pause and when the view is
 * destroyed. wifiNames is shared by initData, the polling callback, the adapter and the row click
 * handler.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.StringUtils;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.WifiAdapter;
import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.rinfonchan.rinfon_annotations.annotations.Safer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class APStepThreeFragment extends BaseFragment {

    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    @BindView(R.id.ap_step_three_lan)
    LocalTextView apStepThreeLan;
    @BindView(R.id.ap_step_three_lan_hint)
    LocalTextView apStepThreeLanHint;
    @BindView(R.id.ap_step_three_wifi)
    InnerListview apStepThreeWifi;
    @BindView(R.id.ap_step_three_wifi_hint)
    LocalTextView apStepThreeWifiHint;
    @BindView(R.id.ap_step_wifi_refresh)
    ImageView apStepWifiRefresh;
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    private Unbinder unbinder;
    private int mMode;
    ArrayList<String> wifiNames = new ArrayList<>();
    private DeviceWifiList deviceWifiList;
    WifiAdapter wifiAdapter;
    private Subscription subscription;
    Call<RefreshDeviceWifiList> refreshCall;
    Animation rotationAnimation;
    LinearInterpolator interpolator;

    /**
     * deviceWifiList travels as a Serializable argument and may be null, which leaves only the
     * "other" entry in the list.
     */
    public static APStepThreeFragment newInstance(int mode, DeviceWifiList deviceWifiList, boolean isNeedToSelectNetWork) {

        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putSerializable("data", deviceWifiList);
        args.putBoolean("isNeedToSelectNetWork", isNeedToSelectNetWork);
        APStepThreeFragment fragment = new APStepThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_three_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @OnItemClick(R.id.ap_step_three_wifi)
    public void toSetWifiPassword(int index) {
        // The index matches wifiNames positions because the adapter was built on that same list
        // object. The last flag is true only when the tapped text equals the localized "other"
        // string.
        getDelegateActivity().addCommonFragment(APStepThreeWifiPassFragment.newInstance(mMode,wifiNames.get(index),deviceWifiList,wifiNames.get(index).equals( StringUtils.localize(getResources().getString(R.string.wifi_other)))));
    }

    @Override
    public void initData() {
        apStepBack.setLocalText(getResources().getString(R.string.Back));
        apStepThreeLan.setLocalText(getResources().getString(R.string.ap_step_three_lan));
        apStepThreeLanHint.setLocalText(getResources().getString(R.string.ap_step_three_lan_text));
        apStepThreeWifiHint.setLocalText(getResources().getString(R.string.ap_step_three_wifi_text));

        mMode = getArguments().getInt("mode");
        // The decorative icon appears only on displays taller than 1920 pixels. For example, a
        // height of 2560 shows it and exactly 1920 hides it.
        if (getDelegateActivity().getWindowManager().getDefaultDisplay().getHeight() > 1920) {
            apStepThreeIcon.setVisibility(View.VISIBLE);

        } else {
            apStepThreeIcon.setVisibility(View.GONE);

        }

        deviceWifiList = (DeviceWifiList) getArguments().getSerializable("data");
        // Each network's toString becomes one row. Networks A and B give [A, B, other], and an
        // empty list gives [other].
        if (deviceWifiList != null && deviceWifiList.getResult().getWifi_list().size() > 0) {
            for (int i = 0; i < deviceWifiList.getResult().getWifi_list().size(); i++) {
                wifiNames.add(deviceWifiList.getResult().getWifi_list().get(i).toString());
            }
        }
        wifiNames.add(StringUtils.localize(getResources().getString(R.string.wifi_other)));

        // The adapter holds wifiNames itself, so the clear and refill in the polling callback
        // appear once notifyDataSetChanged runs.
        wifiAdapter = new WifiAdapter(getDelegateActivity(), wifiNames);
        apStepThreeWifi.setAdapter(wifiAdapter);

        // The rotation is loaded once here and reused for every request the timer sends.
        rotationAnimation = AnimationUtils.loadAnimation(getDelegateActivity(), R.anim.rotation);
        interpolator = new LinearInterpolator();
    }

    public void toStartRefresh() {
        // Both onEnterFragment and onFinishAnim start it: the earlier chain ends first, so one
        // interval runs.
        toStopRefresh();
        // interval(0, 10, SECONDS) sends a request at once and then every 10 seconds. observeOn
        // delivers each tick on the main thread, where onNext touches views.
        subscription = Observable.interval(0, 10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                log(e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                // Cancelling the previous request first keeps at most one refresh in flight.
                if (refreshCall != null) {
                    refreshCall.cancel();
                }
                refreshCall = ApiClient.getApi().getRefreshWifiListCall();
                rotationAnimation.setInterpolator(interpolator);

                apStepWifiRefresh.startAnimation(rotationAnimation);
                apStepWifiRefresh.setImageResource(R.drawable.icon_wifi_list_refresh);
                apStepWifiRefresh.setVisibility(View.VISIBLE);
                refreshCall.enqueue(new Callback<RefreshDeviceWifiList>() {
                    @Override
                    @Safer
                    public void onResponse(Call<RefreshDeviceWifiList> call, Response<RefreshDeviceWifiList> response) {
                        RefreshDeviceWifiList refreshDeviceWifiList = response.body();
                        // The list is cleared even when the body is null, and then refilled with
                        // the server's entries plus "other" at the end.
                        wifiNames.clear();
                        if (refreshDeviceWifiList != null && refreshDeviceWifiList.getResult().size() > 0) {
                            for (int i = 0; i < refreshDeviceWifiList.getResult().size(); i++) {
                                wifiNames.add(refreshDeviceWifiList.getResult().get(i).toString());
                            }
                        }
                        wifiNames.add(StringUtils.localize(getResources().getString(R.string.wifi_other)));
                        wifiAdapter.notifyDataSetChanged();
                        // The spinner stops and the icon is hidden once the new list is shown.
                        apStepWifiRefresh.clearAnimation();
                        apStepWifiRefresh.setVisibility(View.GONE);

                    }

                    @Override
                    @Safer
                    public void onFailure(Call<RefreshDeviceWifiList> call, Throwable t) {
                        // On failure or cancellation the previous list stays, and only the spinner
                        // is stopped.
                        apStepWifiRefresh.clearAnimation();
                        apStepWifiRefresh.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * This stops the timer and any outstanding request. When neither has started it does nothing,
     * which lets toStartRefresh call it first.
     */
    public void toStopRefresh() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (refreshCall != null) {
            refreshCall.cancel();
        }
    }

    @OnClick(R.id.ap_step_three_lan)
    public void toChooseLan() {
        // The current deviceWifiList goes to the LAN screen along with the mode and a literal
        // true.
        getDelegateActivity().addCommonFragment(APStepThreeLanFragment.newInstance(mMode, deviceWifiList,true));
    }


    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        toStartRefresh();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        toStartRefresh();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        toStopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stopping here ends the ticks and the in-flight request, so no later tick uses the views
        // that unbind just released.
        toStopRefresh();
    }
}
