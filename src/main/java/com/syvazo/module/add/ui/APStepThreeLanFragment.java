/*
 * Runs one step of adding a device over its access point: the user picks DHCP or static LAN
 * addressing, the choice is sent to the device through ApiClient, and then the device is polled
 * until it reports a working connection. The shared state is the timeout Handler, the polling
 * Subscription, the last check Call, and the two tokens passed to every check. The order is always
 * to arm a 120 s timeout with scheduleTimeout and then call startPolling; a poll success, the
 * timeout or a failed registration ends the flow. On success the check result is turned into a
 * stored LoginResponse, and then either a result screen opens or a "device added" message shows
 * before all data reloads.
 */
package com.syvazo.module.add.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.IpUtils;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.Observer;

/**
 * Depends on BaseFragment and the delegate activity for its loading overlay, messages and
 * common-fragment stack; every result screen it opens is an APStepWifiConnectResultFragment built
 * from mMode.
 */
public class APStepThreeLanFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    @BindView(R.id.ap_step_lan_ipv4)
    EditText apStepLanIpv4;
    @BindView(R.id.ap_step_lan_maskwork)
    EditText apStepLanMaskwork;
    @BindView(R.id.ap_step_lan_router)
    EditText apStepLanRouter;
    @BindView(R.id.ap_step_lan_dns)
    EditText apStepLanDns;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_three_lan_mode)
    LocalTextView apStepThreeLanMode;
    /**
     * The mode argument, read in initData and passed unchanged as the first argument of every
     * result fragment.
     */
    private int mMode;
    /**
     * Starts at 1, so the screen opens in DHCP mode; changeMode sets it and both
     * updateLanModeViews and toNext branch on it.
     */
    private int ipMode = 1;// 0是手动 1是动态
    /**
     * The device state handed in by newInstance; its result supplies the online flag and the
     * device token used as cacheToken.
     */
    private DeviceWifiList wifiList;
    /**
     * Device-side token, sent as the first argument of each check request; it is set from wifiList
     * before any polling starts.
     */
    private String cacheToken;
    /**
     * The latest check request, kept so the next tick or onDestroyView can cancel it while it is
     * still in flight.
     */
    private Call<CheckWifiWorkEntry> checkWifiCall;
    /**
     * The running 5 s interval; the poll success, registerAccount, the timeout and onDestroyView
     * all unsubscribe it.
     */
    private Subscription pollSubscription;
    /**
     * User token, sent as the second argument of each check; it comes from LocalStorage, or from
     * registerAccount after an auto-registration.
     */
    private String token;
    /**
     * Holds the one pending 120 s timeout; each new schedule and each failure screen clears it
     * first.
     */
    private Handler handler;
    /**
     * Stays true unless initData's auto-start branch runs; every failure result fragment receives
     * it.
     */
    private boolean isNotOnline = true;

    /**
     * Packs the three values into arguments, so initData reads them back from the Bundle rather
     * than from fields.
     */
    public static APStepThreeLanFragment newInstance(int mode, DeviceWifiList wifiList, boolean isNeedToSelectNetWork) {
        APStepThreeLanFragment apStepThreeLanFragment = new APStepThreeLanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putSerializable("data", wifiList);
        bundle.putBoolean("isNeedToSelectNetWork", isNeedToSelectNetWork);
        apStepThreeLanFragment.setArguments(bundle);
        return apStepThreeLanFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_lan_layout, container, false);
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);
        // initData must run after bind, because it sets text, visibility and listeners on the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        apStepBack.setLocalText(getResources().getString(R.string.Back));
        apStepNext.setLocalText(getResources().getString(R.string.Confirm));

        // Shows the step icon only on displays taller than 1920 px: a 2160 px height shows it,
        // while exactly 1920 hides it.
        if (getDelegateActivity().getWindowManager().getDefaultDisplay().getHeight() > 1920) {
            apStepThreeIcon.setVisibility(View.VISIBLE);
        } else {
            apStepThreeIcon.setVisibility(View.GONE);
        }

        mMode = getArguments().getInt("mode");
        wifiList = (DeviceWifiList) getArguments().getSerializable("data");

        updateLanModeViews();

        // Starts checking at once, without sending any address setting, when the device already
        // reports online and the caller said no network needs selecting.
        if (wifiList != null && wifiList.getResult().isOnline_status() && !getArguments().getBoolean("isNeedToSelectNetWork")) {
            // Since this branch requires online_status to be true, isNotOnline always becomes
            // false here.
            isNotOnline = !wifiList.getResult().isOnline_status();
            cacheToken = wifiList.getResult().getToken();
            // With no stored token, the field keeps its current value (null on first open),
            // whereas toNext sets "" in the same case.
            if (LocalStorage.Exists("token")) {
                token = LocalStorage.Str("token");
            }
            showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
            // The timeout is armed before polling begins, so a device that never answers still
            // ends at the failure screen after 120 s.
            scheduleTimeout();
            startPolling();
        }

        // Each time the DNS field gains focus while the gateway text passes IpUtils.isIP, the
        // gateway is copied into it, replacing any DNS already typed.
        apStepLanDns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (IpUtils.isIP(apStepLanRouter.getText().toString())) {
                        apStepLanDns.setText(apStepLanRouter.getText().toString());
                    }
                }
            }
        });
    }

    private void updateLanModeViews() {
        // In DHCP mode the three address fields become INVISIBLE and keep their layout space,
        // while the DNS field is GONE and takes none.
        if (ipMode == 1) {
            apStepThreeLanMode.setLocalText(getResources().getString(R.string.ap_step_lan_dhpc));
            apStepLanIpv4.setVisibility(View.INVISIBLE);
            apStepLanMaskwork.setVisibility(View.INVISIBLE);
            apStepLanRouter.setVisibility(View.INVISIBLE);
            apStepLanDns.setVisibility(View.GONE);
        } else {
            apStepThreeLanMode.setLocalText(getResources().getString(R.string.ap_step_lan_other));
            apStepLanIpv4.setVisibility(View.VISIBLE);
            apStepLanMaskwork.setVisibility(View.VISIBLE);
            apStepLanRouter.setVisibility(View.VISIBLE);
            apStepLanDns.setVisibility(View.VISIBLE);

            // Hints are only set when static mode is shown, since the fields are hidden otherwise.
            apStepLanIpv4.setHint(StringUtils.localize(getResources().getString(R.string.ipv4_hint)));
            apStepLanMaskwork.setHint(StringUtils.localize(getResources().getString(R.string.mask_hint)));
            apStepLanRouter.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_gateway)));
            apStepLanDns.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_dns)));
        }
    }

    @OnClick(R.id.ap_step_three_lan_mode)
    public void changeMode() {
        // Opens a two-choice sheet whose first button is DHCP and second is static; cancelling or
        // tapping outside leaves ipMode as it was.
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(StringUtils.localize(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(StringUtils.localize(getResources().getString(R.string.ap_step_lan_dhpc)), StringUtils.localize(getResources().getString(R.string.ap_step_lan_other)))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 is the DHCP button, so it maps to ipMode 1; any other index maps to
                // static, 0.
                if (index == 0) {
                    ipMode = 1;
                } else {
                    ipMode = 0;
                }
                updateLanModeViews();
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        }).show();
    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.ap_step_next)
    public void toNext() {
        // The loading screen goes up before either request, once the static addresses passed their
        // check, and every result path below closes it or replaces it.
        if (ipMode == 1) {
            showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
            // Asks the device to use DHCP; nothing typed in the address fields is sent.
            ApiClient.getApi().getSetDHCPIpCall().enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    StringResponseEntry entry = response.body();
                    log("getcheckdevicecall");
                    // On status 1 the loading screen stays open; it is closed later by a poll
                    // success or by the timeout.
                    if (entry.getStatus() == 1) {
                        cacheToken = wifiList.getResult().getToken();
                        log("getcheckdevicecall1");
                        log("getcheckdevicecall DBTOKEN");
                        if (LocalStorage.Exists("token")) {
                            token = LocalStorage.Str("token");
                        } else {
                            token = "";
                        }
                        // Re-arms the timer and restarts polling, and both calls first stop any
                        // earlier timer or polling, so tapping Confirm again does not stack
                        // checks.
                        scheduleTimeout();
                        startPolling();
                    } else {
                        log("getcheckdevicecall2");
                        // Rejected status: a failure result with no device data, whose retry runs
                        // toNext again and so resends the DHCP request.
                        APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                        fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                            @Override
                            public void toRetry() {
                                toNext();
                            }
                        });
                        getDelegateActivity().addCommonFragment(fragment);
                        closeLoadingFragment();
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            toNext();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                    closeLoadingFragment();
                }
            });
        } else {
            // IPv4, mask and gateway must each pass IpUtils.isIP; DNS is not checked and is sent
            // as typed, even when empty.
            if (IpUtils.isIP(apStepLanIpv4.getText().toString()) && IpUtils.isIP(apStepLanMaskwork.getText().toString()) && IpUtils.isIP(apStepLanRouter.getText().toString())) {
                showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
                ApiClient.getApi().getSetStaticIpCall(apStepLanIpv4.getText().toString(), apStepLanMaskwork.getText().toString(), apStepLanRouter.getText().toString(), apStepLanDns.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        StringResponseEntry entry = response.body();
                        log("getcheckdevicecall");
                        if (entry.getStatus() == 1) {
                            log("getcheckdevicecall1");
                            // Same success handling as the DHCP branch: the tokens are set, then
                            // the timer and the polling start.
                            cacheToken = wifiList.getResult().getToken();
                            log("getcheckdevicecall DBTOKEN");
                            if (LocalStorage.Exists("token")) {
                                token = LocalStorage.Str("token");
                            } else {
                                token = "";
                            }
                            scheduleTimeout();
                            startPolling();
                        } else {
                            log("getcheckdevicecall2");
                            APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                            fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                                @Override
                                public void toRetry() {
                                    // Retry after a rejected static setting sends the address
                                    // again, as the DHCP branch does.
                                    toNext();
                                }
                            });
                            getDelegateActivity().addCommonFragment(fragment);
                            closeLoadingFragment();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // A refused address or an unreachable hub: the failure screen, whose retry
                        // sends the address again.
                        APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                        fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                            @Override
                            public void toRetry() {
                                toNext();
                            }
                        });
                        getDelegateActivity().addCommonFragment(fragment);
                        closeLoadingFragment();
                    }
                });
            } else {
                // Any of the three fields failing the check stops here with a toast, and no
                // request or loading screen appears.
                showToast(StringUtils.localize(getResources().getString(R.string.ap_step_lan_incomplete)));
            }
        }
    }

    private void scheduleTimeout() {
        // Clearing the old Handler first keeps only one 120 s timeout pending across retries.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // A new Handler binds to the calling thread's Looper, so the timeout runs on the thread
        // that scheduled it.
        handler = new Handler();
        //120 seconds later
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On timeout the polling stops first, so no check result can arrive after the
                // failure screen.
                if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                    pollSubscription.unsubscribe();
                }
                // The failure screen is added only while this fragment is still in the
                // common-fragment stack; the loading screen closes either way.
                if (getDelegateActivity().isCommonFragmentExist(APStepThreeLanFragment.class.getName())) {
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            // Retry after a timeout does not resend address settings; it reopens
                            // loading, re-arms the 120 s timer and polls again.
                            showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
                            scheduleTimeout();
                            startPolling();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                }
                closeLoadingFragment();
            }
        }, 120000);
    }

    private void startPolling() {
        log("getcheckdevicecall6");
        // interval(0, 5, SECONDS) fires the first check immediately, then one every 5 s. A polling
        // still running (Confirm tapped twice) ends first, so only one runs.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        pollSubscription = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                log("getcheckdevicecall7");
                // Each tick cancels the previous check if it is still pending, so at most one
                // check request is outstanding.
                if (checkWifiCall != null && !checkWifiCall.isCanceled()) {
                    checkWifiCall.cancel();
                }
                // The request carries cacheToken and token as they stand at this tick, so a token
                // replaced by registerAccount is used from the next tick on.
                checkWifiCall = ApiClient.getApi().getCheckDeviceWifiWorkCall(cacheToken, token);

                checkWifiCall.enqueue(new Callback<CheckWifiWorkEntry>() {
                    @Override
                    public void onResponse(Call<CheckWifiWorkEntry> call, Response<CheckWifiWorkEntry> response) {
                        CheckWifiWorkEntry entry = response.body();
                        // Only status 1 ends the polling; any other status does nothing, and the
                        // next tick checks again 5 s later.
                        if (entry.getStatus() == 1) {
                            log("getcheckdevicecall10");
                            if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                                pollSubscription.unsubscribe();
                            }

                            // Rebuilds the login record from the check result: token, uid, each
                            // device's permission, id, name and time, then bind flag, mail, phone
                            // and photo.
                            LoginResponse loginResponse = new LoginResponse();
                            LoginResponse.ResultBean resultBean = new LoginResponse.ResultBean();
                            resultBean.setToken(entry.getResult().getUser().getToken());
                            resultBean.setUid(entry.getResult().getUser().getUid());

                            List<LoginResponse.ResultBean.DeviceBean> deviceBeans = new ArrayList<>();
                            for (int d = 0; d < entry.getResult().getUser().getDevice().size(); d++) {
                                LoginResponse.ResultBean.DeviceBean deviceBean = new LoginResponse.ResultBean.DeviceBean();
                                deviceBean.setPermission(entry.getResult().getUser().getDevice().get(d).getPermission());
                                deviceBean.setDeviceid(entry.getResult().getUser().getDevice().get(d).getDeviceid());
                                deviceBean.setName(entry.getResult().getUser().getDevice().get(d).getName());
                                deviceBean.setTime(entry.getResult().getUser().getDevice().get(d).getTime());

                                deviceBeans.add(deviceBean);
                            }

                            resultBean.setDevice(deviceBeans);
                            resultBean.setIsbind(entry.getResult().getUser().isIsbind());
                            resultBean.setMail(entry.getResult().getUser().getMail());
                            resultBean.setPhone(entry.getResult().getUser().getPhone());
                            resultBean.setPhoto(entry.getResult().getUser().getPhoto());

                            loginResponse.setResult(resultBean);

                            // The rebuilt user and its token are stored before anything else reads
                            // them, so later screens and UserManager see the new account.
                            LocalStorage.SPut("user_key", loginResponse);
                            LocalStorage.Put("token", resultBean.getToken());

                            UserManager.getInstance().setUser(loginResponse);
                            UserManager.getInstance().setAlias(loginResponse.getResult().getUid());

                            // Stores the index of the device whose id matches the checked one:
                            // with devices A, B and C and checked device B, current_device becomes
                            // 1. With no match, current_device is left unchanged.
                            for (int i = 0; i < loginResponse.getResult().getDevice().size(); i++) {
                                if (loginResponse.getResult().getDevice().get(i).getDeviceid().equals(entry.getResult().getDevice().getDeviceid())) {
                                    LocalStorage.Put("current_device", i);
                                    break;
                                }
                            }

                            closeLoadingFragment();
                            // This reads the wifiList passed in, not the check result: an offline
                            // device gets the result screen, an online one gets the added message.
                            if (!wifiList.getResult().isOnline_status()) {
                                removeSelf();
                                // This result is a success carrying the password-set flag, device
                                // id and device token; its retry polls again without resending
                                // settings.
                                APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", true, entry.getResult().getDevice().isHaspasswordset(), entry.getResult().getDevice().getDeviceid(), entry.getResult().getDevice().getDevice_token());
                                fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                                    @Override
                                    public void toRetry() {
                                        showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
                                        scheduleTimeout();
                                        startPolling();
                                    }
                                });
                                getDelegateActivity().addCommonFragment(fragment);
                                // Starts the background add-device service with the new user token
                                // and the device token from the check.
                                getMainActivity().toStartAddDeviceBackgroundService(resultBean.getToken(), entry.getResult().getDevice().getDevice_token());
                            } else {

                                // The message shows first; after 4000 ms every common fragment is
                                // removed, a plain loading screen opens and UserManager reloads
                                // all data.
                                showMsgFragment("", true, getResources().getString(R.string.device_added), "");

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDelegateActivity().removeAllCommonFragment();
                                        showLoadingFragment(0);
                                        UserManager.getInstance().getAllData();
                                    }
                                }, 4000);

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CheckWifiWorkEntry> call, Throwable t) {
                        log("getcheckdevicecall11" + t.getLocalizedMessage());
                        if (t instanceof NetWorkException) {
                            NetWorkException exception = (NetWorkException) t;
                            if (exception.getStatus() == -23) {
                                log("getcheckdevicecall8");
                            } else if (exception.getStatus() == -12) {
                                log("getcheckdevicecall9");
                                registerAccount();
                            }
                        }
                    }
                });
            }
        });
    }

    private void registerAccount() {
        log("getcheckdevicecall12");
        // Polling stops during registration so no further check fires with the old token.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        // The second argument joins the platform and SDK level, for example "android,30" on SDK
        // 30.
        ApiClient.getApi().getAutoRegisterAccount("YOUR_APP_ID", "android," + Build.VERSION.SDK_INT).enqueue(new Callback<RegisterAccount>() {
            @Override
            public void onResponse(Call<RegisterAccount> call, Response<RegisterAccount> response) {
                RegisterAccount registerAccount = response.body();
                // On status 1 the password is stored and token is replaced, then polling restarts
                // with the new token; cacheToken is unchanged.
                if (registerAccount.getStatus() == 1) {
                    log("getcheckdevicecall13");
                    LocalStorage.SPut("user_password", registerAccount.getResult().getPassword());
                    token = registerAccount.getResult().getToken();
                    // The timeout is not re-armed here, so the 120 s started earlier still bounds
                    // the whole flow, registration included.
                    startPolling();
                } else {
                    log("getcheckdevicecall14");
                    // The failure screen is shown now, so the pending timeout must not add another.
                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
                            scheduleTimeout();
                            startPolling();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                    closeLoadingFragment();
                }
            }

            @Override
            public void onFailure(Call<RegisterAccount> call, Throwable t) {
                log("getcheckdevicecall15" + t.getLocalizedMessage());
                // Same handling as a rejected registration: the timeout is cleared, the failure
                // screen opens and its retry re-arms and polls.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode, "", "", "", false, false, "", isNotOnline, "");
                fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        showLoadingFragment(1, getResources().getString(R.string.ap_add_device_check_hint));
                        scheduleTimeout();
                        startPolling();
                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
                closeLoadingFragment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Removes the pending timeout and ends the polling, so neither runs after the view is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (pollSubscription != null) pollSubscription.unsubscribe();
        // Cancels the last check still in flight; a cancelled Retrofit call reports failure rather
        // than a response, so the success branch that writes the stored user does not run after
        // the view is gone.
        if (checkWifiCall != null) checkWifiCall.cancel();
    }
}
