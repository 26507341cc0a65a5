/*
 * Collects the Wi-Fi name and password a device should join, sends them to the server, and then
 * polls every two seconds until the server reports that the device is working, all under a
 * two-minute timeout. toNext starts the flow. When the server accepts the details, toNext sets
 * deviceWifiToken and token and calls startTimeoutCheck and startDevicePolling, which share
 * checkSubscription and timeoutHandler. A successful poll saves the user record, the current
 * device index and, if chosen, the Wi-Fi details to LocalStorage; a -12 poll failure goes through
 * autoRegisterAndCheck, which replaces token and restarts polling. A rejected check, the timeout
 * or a failed auto-register shows APStepWifiConnectResultFragment with a retry callback that
 * re-enters the flow.
 */
package com.syvazo.module.add.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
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
import com.syvazo.ui.LocalCustomButton;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 输入密码
 */
public class APStepThreeWifiPassFragment extends BaseFragment {

    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    /**
     * SSID field; it is editable only when isOtherWifi is set, otherwise it is locked and filled
     * from the "name" argument.
     */
    @BindView(R.id.ap_step_wifi_pass_name)
    EditText apStepWifiPassName;
    @BindView(R.id.ap_step_wifi_pass_password)
    EditText apStepWifiPassPassword;
    @BindView(R.id.ap_step_wifi_pass_password_confirm)
    EditText apStepWifiPassPasswordConfirm;
    @BindView(R.id.ap_step_btn_layout)
    LinearLayout apStepBtnLayout;
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;
    @BindView(R.id.ap_step_wifi_pass_password_icon)
    ImageView apStepWifiPassPasswordIcon;
    @BindView(R.id.ap_step_wifi_pass_password_confirm_icon)
    ImageView apStepWifiPassPasswordConfirmIcon;
    /**
     * Read from the "mode" argument and passed unchanged to every result fragment this class
     * creates.
     */
    private int mMode;
    /**
     * User token sent with each poll. toNext sets it from LocalStorage "token", or to "" when that
     * key is absent, and a successful auto-register replaces it.
     */
    private String token;
    private Unbinder unbinder;
    /**
     * Taken from the "data" argument. Its result token becomes deviceWifiToken, and its online
     * status chooses which success branch a finished poll takes.
     */
    private DeviceWifiList deviceWifiList;
    /**
     * The interval subscription that drives polling. startDevicePolling ends any live one before
     * it starts a new one, and the timeout, a successful poll, autoRegisterAndCheck and
     * onDestroyView also end it.
     */
    private Subscription checkSubscription;
    /**
     * Runs the two-minute timeout. startTimeoutCheck clears its pending runnables and then
     * replaces it, so a restart leaves only one timer armed.
     */
    private Handler timeoutHandler;
    /**
     * Identifies the device being added in each poll request; it is copied from deviceWifiList in
     * toNext.
     */
    private String deviceWifiToken;
    /**
     * The most recent poll request, cancelled at the next tick and in onDestroyView, so that stale
     * requests from earlier ticks are dropped.
     */
    private Call<CheckWifiWorkEntry> checkWifiWorkCall;
    private boolean isOtherWifi;

    public APStepThreeWifiPassFragment() {
    }

    /**
     * Packs the arguments under the keys "mode", "name", "data" and "isOther", which initData
     * reads back with the matching getters.
     */
    public static APStepThreeWifiPassFragment newInstance(int mode, String ssid, DeviceWifiList data, boolean isOtherWifi) {

        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("name",ssid);
        args.putSerializable("data",data);
        args.putBoolean("isOther",isOtherWifi);
        APStepThreeWifiPassFragment fragment = new APStepThreeWifiPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ap_step_wifi_pass_three_layout, container, false);
        // Binding has to happen before initData, because initData reads and writes the bound
        // views.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @Override
    public void initData() {
        log("token"+ LocalStorage.Exists("token"));
        apStepBack.setLocalText(getResources().getString(R.string.Back));
        apStepNext.setLocalText(getResources().getString(R.string.Confirm));
        apStepWifiPassPassword.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_wifi_pass_hint)));
        apStepWifiPassPasswordConfirm.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        // The box starts checked, so a successful poll stores the Wi-Fi details unless the user
        // unchecks it.
        wifiRemember.setChecked(true);
        wifiRemember.setText(StringUtils.localize(getResources().getString(R.string.remember_password)));
        mMode = getArguments().getInt("mode");
        isOtherWifi = getArguments().getBoolean("isOther");
        deviceWifiList = (DeviceWifiList)getArguments().getSerializable("data");
        // Hidden text is this exact flag combination; both toggle methods compare the current
        // input type against this value to tell which state a field is in.
        apStepWifiPassPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // For another network the user types the SSID. Otherwise the field is made non-focusable
        // and non-clickable and shows the SSID passed in.
        if (isOtherWifi){
            apStepWifiPassName.setClickable(true);
            apStepWifiPassName.setPressed(true);
            apStepWifiPassName.setFocusable(true);
        }else {
            apStepWifiPassName.setPressed(false);
            apStepWifiPassName.setFocusable(false);
            apStepWifiPassName.setClickable(false);
            apStepWifiPassName.setText(getArguments().getString("name"));
        }

        // If the SSID shown equals the one stored on an earlier success, both password fields are
        // filled with the stored password, which then satisfies the enable check below.
        if (apStepWifiPassName.getText().toString().equals(LocalStorage.SGet("remember_wifi"))){
            apStepWifiPassPassword.setText(LocalStorage.SGet("remember_wifi_password"));
            apStepWifiPassPasswordConfirm.setText(LocalStorage.SGet("remember_wifi_password"));
        }

        // Combines the latest text of both password fields into one flag. combineLatest emits only
        // after both streams have emitted, and textChanges emits the current text on subscribe, so
        // the button state is set right away. For example, "abc"/"abc" gives true, while
        // "abc"/"ab" or ""/"" gives false.
        Observable.combineLatest(RxTextView.textChanges(apStepWifiPassPassword),RxTextView.textChanges(apStepWifiPassPasswordConfirm),new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence password, CharSequence confirmPassword) {
                return !TextUtils.isEmpty(password.toString()) && !TextUtils.isEmpty(confirmPassword.toString()) && password.toString().equals(confirmPassword.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                // An enabled button is drawn at full opacity and a disabled one at 0.3, and
                // enabled is then applied to the view itself.
                if (enabled){
                    apStepNext.setAlpha(1f);
                }else {
                    apStepNext.setAlpha(0.3f);
                }
                RxView.enabled(apStepNext).call(enabled);
            }
        });
    }

    /**
     * Toggles both password fields together, using the first field's input type to decide the
     * direction. Plain TYPE_CLASS_TEXT shows the text and the password variation hides it. Each
     * setSelection moves the caret to the end of the text after the type change.
     */
    @OnClick(R.id.ap_step_wifi_pass_password_icon)
    public void toShowNextPassword() {
        if (apStepWifiPassPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            apStepWifiPassPasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            apStepWifiPassPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword.getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        } else {
            apStepWifiPassPasswordIcon.setImageResource(R.drawable.btn_userpage_notshow);
            apStepWifiPassPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword.getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        }
    }

    /**
     * Toggles only the confirm field, so the two fields can end up in different states; the other
     * icon then decides its direction from the first field alone.
     */
    @OnClick(R.id.ap_step_wifi_pass_password_confirm_icon)
    public void toShowConfirmPassword() {
        if (apStepWifiPassPasswordConfirm.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            apStepWifiPassPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_show);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        } else {
            apStepWifiPassPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_notshow);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        }
    }

    /**
     * Same rule as the combineLatest predicate in initData. Both values must be non-empty and
     * equal, so "" and "" fail.
     */
    private boolean passwordsMatch(String password, String rePassword) {
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword) && password.equals(rePassword);
    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        // Back simply removes this fragment. A timeout or polling that is already running is
        // stopped by onDestroyView.
        removeSelf();
    }

    @OnClick(R.id.ap_step_next)
    public void toNext() {

        log("getcheckdevicecall31" + LocalStorage.Exists("token"));
        // This guard matches the rule that enables the button, and it returns silently if the
        // fields no longer match.
        if (!passwordsMatch(apStepWifiPassPassword.getText().toString(),apStepWifiPassPasswordConfirm.getText().toString())){
            return;
        }
        log("getcheckdevicecall30" + LocalStorage.Exists("token"));

        // The loading page stays up through the check and the whole polling phase; each ending
        // path closes it.
        showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));


        // These three labels are built once here and captured by both callbacks for the failure
        // page. They combine a localized label with the SSID or password as typed at the time of
        // the tap.
        final String hint = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_hint_1));
        final String wifi = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
        final String password = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();

        // First request, with a fixed string argument, the SSID and the password. Only status 1 in
        // the body moves on to polling; any other status shows the failure page.
        ApiClient.getApi().getCheckDeviceCall("0VlRPOrEeVm",apStepWifiPassName.getText().toString(), apStepWifiPassPassword.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry entry = response.body();
                log("getcheckdevicecall");
                if (entry.getStatus() == 1){

                    // Polling identifies the device by the token carried in the fragment
                    // arguments, not by anything returned from this call.
                    deviceWifiToken = deviceWifiList.getResult().getToken();
                    // When no token is stored, polling starts with an empty token; a -12 poll
                    // failure then leads to autoRegisterAndCheck, which supplies one.
                    if (LocalStorage.Exists("token")) {
                        token = LocalStorage.Str("token");
                    } else {
                        token = "";
                    }

                    log("getcheckdevicecall1");

                    //timeout 2 min(120000)
                    startTimeoutCheck();
                    //2 sec check once
                    startDevicePolling();

                }else {
                    log("getcheckdevicecall2");

                    // Retry calls toNext again, and toNext shows the loading page itself after its
                    // match check passes.
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,hint,wifi,password,false,false,"","");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            toNext();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                    // The failure page is added before the loading page closes, so the loading
                    // page is not left as the only thing on top.
                    closeLoadingFragment();
                }

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // A transport or conversion failure of the first call ends the flow with the same
                // failure page as a rejected status.
                log("getcheckdevicecall4" + t.getLocalizedMessage());

                APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,hint,wifi,password,false,false,"","");
                fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        // This retry shows the loading page before calling toNext, and toNext then
                        // shows it again.
                        showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));
                        toNext();
                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
                closeLoadingFragment();
            }
        });
    }

    //timeout 2 min(120000)
    private void startTimeoutCheck(){
        // Clearing first means a retry or a second tap does not leave an earlier timeout still
        // pending alongside the new one.
        if (timeoutHandler != null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // A Handler built without a Looper uses the Looper of the calling thread, so the timeout
        // runs on the thread that armed it.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the timeout fires it stops polling, so no further ticks or requests start
                // after it.
                if (checkSubscription != null && !checkSubscription.isUnsubscribed()){
                    checkSubscription.unsubscribe();
                }

                // The failure page is added only if this fragment is still listed as a common
                // fragment. The online success branch removes all common fragments, so in that
                // case the timeout adds nothing.
                if (getDelegateActivity().isCommonFragmentExist(APStepThreeWifiPassFragment.class.getName())){

                    final String hint = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_hint_1));
                    final String wifi = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
                    final String password = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,hint,wifi,password,false,false,"","");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));
                            // Retry after a timeout restarts both the timer and polling with the
                            // same deviceWifiToken and token, and does not repeat the first check
                            // call.
                            startTimeoutCheck();
                            startDevicePolling();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                }

                // The loading page is closed whether or not a failure page was added.
                closeLoadingFragment();

            }
        },2 * 60 * 1000);
    }

    //2 sec check once
    private void startDevicePolling(){

        log("getcheckdevicecall6");
        // Ticks at once and then every 2 seconds until unsubscribed. Every tick sends one
        // wifi-work check with the current deviceWifiToken and token. A polling still running
        // (Next tapped twice) ends first, so only one runs.
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()){
            checkSubscription.unsubscribe();
        }
        checkSubscription = Observable.interval(0,2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
            }

            // Observable.interval never completes on its own and has no error source, so these
            // handlers are left empty.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {

                log("getcheckdevicecall7");

                // The previous tick's request is cancelled before a new one is sent, so only the
                // latest request can reach the success branch.
                if (checkWifiWorkCall != null && !checkWifiWorkCall.isCanceled()){
                    checkWifiWorkCall.cancel();
                }

                // deviceWifiToken and token are read at each tick, so a new polling run picks up
                // the token set by autoRegisterAndCheck.
                checkWifiWorkCall = ApiClient.getApi().getCheckDeviceWifiWorkCall(deviceWifiToken,token);
                checkWifiWorkCall.enqueue(new Callback<CheckWifiWorkEntry>() {
                    @Override
                    public void onResponse(Call<CheckWifiWorkEntry> call, Response<CheckWifiWorkEntry> response) {
                        final CheckWifiWorkEntry entry = response.body();
                        // Only status 1 counts as success. Any other status does nothing, and the
                        // next tick two seconds later asks again.
                        if (entry.getStatus() == 1){

                            log("getcheckdevicecall10");

                            // Polling stops first so that no later tick repeats the saving steps
                            // below.
                            if (checkSubscription != null && !checkSubscription.isUnsubscribed()){
                                checkSubscription.unsubscribe();
                            }

                            // Builds a LoginResponse field by field from the user in the check
                            // result, copying permission, id, name and time for each device into
                            // new DeviceBean objects. It is then stored under "user_key" and
                            // handed to UserManager as the signed-in user.
                            final LoginResponse loginResponse = new LoginResponse();
                            LoginResponse.ResultBean resultBean = new LoginResponse.ResultBean();
                            resultBean.setToken(entry.getResult().getUser().getToken());
                            resultBean.setUid(entry.getResult().getUser().getUid());
                            List<LoginResponse.ResultBean.DeviceBean> deviceBeans = new ArrayList<LoginResponse.ResultBean.DeviceBean>();
                            for (int i = 0; i < entry.getResult().getUser().getDevice().size(); i++) {
                                LoginResponse.ResultBean.DeviceBean deviceBean = new LoginResponse.ResultBean.DeviceBean();
                                deviceBean.setPermission(entry.getResult().getUser().getDevice().get(i).getPermission());
                                deviceBean.setDeviceid(entry.getResult().getUser().getDevice().get(i).getDeviceid());
                                deviceBean.setName(entry.getResult().getUser().getDevice().get(i).getName());
                                deviceBean.setTime(entry.getResult().getUser().getDevice().get(i).getTime());
                                deviceBeans.add(deviceBean);
                            }
                            resultBean.setDevice(deviceBeans);
                            resultBean.setIsbind(entry.getResult().getUser().isIsbind());
                            resultBean.setMail(entry.getResult().getUser().getMail());
                            resultBean.setPhone(entry.getResult().getUser().getPhone());
                            resultBean.setPhoto(entry.getResult().getUser().getPhoto());
                            loginResponse.setResult(resultBean);
                            LocalStorage.SPut("user_key", loginResponse);
                            // The token returned by the server replaces any stored token, and
                            // later requests read it from "token".
                            LocalStorage.Put("token",resultBean.getToken());


                            UserManager.getInstance().setUser(loginResponse);
                            // The user's uid is passed to UserManager as the alias.
                            UserManager.getInstance().setAlias(loginResponse.getResult().getUid());

                            // Stores the index of the newly added device within the user's device
                            // list. For example, with devices [A, B, C] and a new device id C,
                            // "current_device" becomes 2; if no id matches, the key is left as it
                            // was.
                            for (int j = 0;j < loginResponse.getResult().getDevice().size();j++){
                                if (loginResponse.getResult().getDevice().get(j).getDeviceid().equals(entry.getResult().getDevice().getDeviceid())){
                                    LocalStorage.Put("current_device",j);
                                    break;
                                }
                            }

                            // A checked box saves the SSID and password for the prefill step in
                            // initData, and an unchecked box deletes both keys.
                            if (wifiRemember.isChecked()){
                                LocalStorage.SPut("remember_wifi", apStepWifiPassName.getText().toString());
                                LocalStorage.SPut("remember_wifi_password",apStepWifiPassPassword.getText().toString());
                            }else {
                                LocalStorage.Delete("remember_wifi");
                                LocalStorage.Delete("remember_wifi_password");
                            }

                            log("index:"+LocalStorage.Num("current_device"));

                            log("deviceWifiList isonline:"+deviceWifiList.getResult().isOnline_status());

                            closeLoadingFragment();

                            //device offline
                            if (!deviceWifiList.getResult().isOnline_status()){

                                removeSelf();
                                // The success page receives the new device's id, its device token
                                // and whether it already has a password set.
                                APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,"","","",true,entry.getResult().getDevice().isHaspasswordset(),entry.getResult().getDevice().getDeviceid(),entry.getResult().getDevice().getDevice_token());
                                fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                                    @Override
                                    public void toRetry() {
                                        showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));
                                        startTimeoutCheck();
                                        startDevicePolling();
                                    }
                                });
                                getDelegateActivity().addCommonFragment(fragment);

                                // Starts the background add-device service with the new user token
                                // and the device token, and then returns.
                                getMainActivity().toStartAddDeviceBackgroundService(resultBean.getToken(),entry.getResult().getDevice().getDevice_token());
                                return;
                            }else {
                                // For an online device every common fragment is removed and a
                                // type-0 loading page is shown while UserManager reloads all data.
                                getDelegateActivity().removeAllCommonFragment();

                                showLoadingFragment(0);
                                UserManager.getInstance().getAllData();

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CheckWifiWorkEntry> call, Throwable t) {
                        log("getcheckdevicecall11" + t.getLocalizedMessage());

                        // Only NetWorkException statuses are acted on. -23 is logged and polling
                        // continues, -12 switches to autoRegisterAndCheck, and any other failure
                        // is ignored until the next tick.
                        if (t instanceof NetWorkException){
                            NetWorkException netWorkException = (NetWorkException)t;
                            if (netWorkException.getStatus() == -23){
                                log("getcheckdevicecall8");
                            }else if (netWorkException.getStatus() == -12){
                                log("getcheckdevicecall9");

                                autoRegisterAndCheck();

                            }
                        }

                    }
                });
            }
        });

    }

    private void autoRegisterAndCheck(){

        log("getcheckdevicecall12");
        // Polling stops while registration is in flight, so that ticks do not keep sending the old
        // token.
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
        }
        // Sign string such as "android,30", made from the platform name and the SDK level.
        String sign = "android,"+ Build.VERSION.SDK_INT;

        ApiClient.getApi().getAutoRegisterAccount("YOUR_APP_KEY",sign).enqueue(new Callback<RegisterAccount>() {
            @Override
            public void onResponse(Call<RegisterAccount> call, Response<RegisterAccount> response) {
                RegisterAccount registerAccount = response.body();
                // On status 1 the returned password is stored, token is replaced and polling
                // restarts. The timer is left alone, so the two-minute window still counts from
                // the first start.
                if (registerAccount.getStatus() == 1){
                    log("getcheckdevicecall13");
                    LocalStorage.SPut("user_password", registerAccount.getResult().getPassword());
                    token = registerAccount.getResult().getToken();
                    startDevicePolling();

                }else {
                    log("getcheckdevicecall14");
                    // The failure page is shown now, so the pending timeout must not add another.
                    if (timeoutHandler != null){
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }

                    final String hint = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_hint_1));
                    final String wifi = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
                    final String password = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();
                    APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,hint,wifi,password,false,false,"","");
                    fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));
                            // Retry re-arms the timeout and polls again with the current token,
                            // without a new registration.
                            startTimeoutCheck();
                            startDevicePolling();
                        }
                    });
                    getDelegateActivity().addCommonFragment(fragment);
                    closeLoadingFragment();
                }
            }

            @Override
            public void onFailure(Call<RegisterAccount> call, Throwable t) {
                // A failed registration call ends the flow the same way as a rejected status: it
                // cancels the timeout and shows the failure page with retry.
                log("getcheckdevicecall15" + t.getLocalizedMessage());
                if (timeoutHandler != null){
                    timeoutHandler.removeCallbacksAndMessages(null);
                }

                final String hint = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_hint_1));
                final String wifi = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
                final String password = StringUtils.localize(getResources().getString(R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();
                APStepWifiConnectResultFragment fragment = APStepWifiConnectResultFragment.newInstance(mMode,hint,wifi,password,false,false,"","");
                fragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        showLoadingFragment(1,getResources().getString(R.string.ap_add_device_check_hint));
                        startTimeoutCheck();
                        startDevicePolling();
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
        // Binding is released here, after which the bound views must not be touched.
        unbinder.unbind();
        // Drops the pending timeout and ends the polling, so neither runs after the views are
        // unbound.
        if (timeoutHandler != null){
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // The polling subscription is ended, and the last poll request is cancelled so that its
        // callback does not run against unbound views.
        if (checkSubscription != null) checkSubscription.unsubscribe();
        if (checkWifiWorkCall != null) checkWifiWorkCall.cancel();
    }
}
