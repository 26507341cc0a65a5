/*
 * Collects the Wi-Fi name and password a device should join and pairs the device through the Tuya
 * SDK in EZ mode. initData fills the SSID from the phone's current network, restores a remembered
 * password for it, and enables the next button only while both fields have text. It also takes a
 * snapshot of the account's device list. The next button fetches an activator token and starts an
 * activator whose callbacks return to this fragment; on an activation error, a fresh device list
 * is compared with the snapshot to find the newly added device. A found device is checked against
 * the product id in the "data" argument: a match opens ModifyTuyaFragment, otherwise the device is
 * removed again.
 */
package com.syvazo.tuya;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.config.ApiConfig;
import com.syvazo.util.JsonUtils;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.Logger;
import com.syvazo.util.StringUtils;
import com.syvazo.model.TuyaUpdata;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.ConfirmDialog;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * The fragment is itself the activator listener, so the activator started in toAddTuya reports
 * back through onStep, onError and onActiveSuccess here.
 */
public class TuyaEditWifiFragment extends BaseFragment implements ITuyaSmartActivatorListener {
    private Unbinder unbinder;

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;


    @BindView(R.id.tuya_edit_wifi_hint)
    LocalTextView tuyaEditWifiHint;
    @BindView(R.id.tuya_edit_wifi_ssid)
    EditText tuyaEditWifiSsid;
    @BindView(R.id.tuya_edit_wifi_ssid_nor)
    ImageView tuyaEditWifiSsidNor;
    @BindView(R.id.tuya_edit_wifi_password)
    EditText tuyaEditWifiPassword;
    @BindView(R.id.tuya_edit_wifi_password_icon)
    ImageView tuyaEditWifiPasswordIcon;


    @BindView(R.id.tuya_edit_remember)
    CheckBox tuyaEditRemember;

    @BindView(R.id.edit_tuya_next)
    LocalCustomButton editTuyaNext;

    /**
     * Built only after a token arrives, so it stays null if the screen closes first, which is why
     * onDestroyView checks it.
     */
    private ITuyaActivator mTuyaActivator;

    /**
     * Device list captured once in initData before pairing; onError treats any device id absent
     * from it as the newly paired device.
     */
    private List<DeviceBean> mOldDeviceList;
    /**
     * Set once onError has matched a new device; onActiveSuccess then shows the failure dialog if
     * that device is not the target product.
     */
    private boolean isFindNewDevice = false;


    /**
     * The "data" string must parse as JSON with a "productid" field, otherwise isTargetProduct
     * returns false for every paired device.
     */
    public static TuyaEditWifiFragment newInstance(String json) {
        TuyaEditWifiFragment fragment = new TuyaEditWifiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.edit_tuya_wifi, container, false);
        // Views must be bound before initData, which uses them; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.edit_tuya_title));
        tuyaEditWifiHint.setLocalText(getResources().getString(R.string.tuya_edit_wifi_hint));
        editTuyaNext.setLocalText(getResources().getString(R.string.Next));
        // Starts masked; toChangePassShow compares against this exact flag combination to decide
        // which way to toggle.
        tuyaEditWifiPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        tuyaEditWifiPassword.setHint(StringUtils.localize(getResources().getString(R.string.tuya_edit_wifi_password_hint)));
        fillRememberedWifi();
        // Ticked by default, so a successful pairing saves the credentials unless the user unticks
        // the box.
        tuyaEditRemember.setChecked(true);
        tuyaEditRemember.setText(StringUtils.localize(getResources().getString(R.string.remember_password)));
        // The next button is only enabled while both SSID and password are filled in
        Observable.combineLatest(RxTextView.textChanges(tuyaEditWifiSsid), RxTextView.textChanges(tuyaEditWifiPassword), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence ssid, CharSequence password) {
                // TextUtils.isEmpty checks length only, so a single space counts as filled and
                // enables the button.
                return !TextUtils.isEmpty(ssid.toString()) && !TextUtils.isEmpty(password.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                if (enabled) {
                    editTuyaNext.setAlpha(1.0f);
                } else {
                    editTuyaNext.setAlpha(0.5f);
                }
                // The alpha is only a visual cue; setting the view disabled is what actually stops
                // clicks reaching toNext.
                RxView.enabled(editTuyaNext).call(enabled);
            }
        });
        // onError later compares the post-pairing list against this snapshot.
        mOldDeviceList = TuyaUser.getDeviceInstance().getDevList();

        log("mOldDeviceList.size:" + mOldDeviceList.size());
    }

    /**
     * The password is filled only when the saved SSID equals the current one. A password
     * remembered or typed for another network is never shown: it is cleared when the network
     * changes.
     */
    private void fillRememberedWifi() {
        String ssid = WiFiUtil.getCurrentSSID(getDelegateActivity());
        // Compared before the field is overwritten: if the field shows "Home" and the phone is now
        // on "Office", the password typed for Home is cleared first.
        if (!ssid.equals(tuyaEditWifiSsid.getText().toString())) {
            tuyaEditWifiPassword.setText("");
        }
        tuyaEditWifiSsid.setText(ssid);
        String savedWifi = LocalStorage.SGet("remember_wifi");
        // Only one network is remembered, under remember_wifi and remember_wifi_password, so a
        // saved password is restored only for that exact SSID.
        if (ssid.equals(savedWifi)) {
            tuyaEditWifiPassword.setText(LocalStorage.SGet("remember_wifi_password"));
        }
    }

    @OnClick(R.id.tuya_edit_wifi_password_icon)
    public void toChangePassShow() {
        // Any input type other than this exact value is treated as visible, so the else branch
        // switches it back to masked.
        if (tuyaEditWifiPassword.getInputType() == (EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT)) {
            tuyaEditWifiPasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            tuyaEditWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            tuyaEditWifiPasswordIcon.setImageResource(R.drawable.btn_userpage_notshow);
            tuyaEditWifiPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
        // Puts the cursor at the end of the text after the input type change.
        tuyaEditWifiPassword.setSelection(tuyaEditWifiPassword.getText().length());
    }

    @OnClick(R.id.tuya_edit_wifi_ssid)
    public void toChangeWifi() {
        // The SSID is chosen in system settings rather than typed; onResume refills the field when
        // the user returns.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so a network changed in settings updates the SSID and
        // the password.
        fillRememberedWifi();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
    }

    private void submitWifi() {
        // Values are read at click time; the button is enabled only when both are non-empty.
        toAddTuya(tuyaEditWifiSsid.getText().toString(), tuyaEditWifiPassword.getText().toString());
    }


    public void toAddTuya(final String ssid, final String password) {
        // The loading view stays up until a failure path or a matched target device closes it.
        showLoadingFragment(1);
        // The activator builder needs a token, so the activator is created inside this callback
        // rather than up front.
        TuyaActivator.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // A screen closed meanwhile starts nothing: onDestroyView, which stops the
                // activator, has run already.
                if (!isAdded()) return;
                // Each call builds a fresh activator from the SSID and password passed in and
                // keeps it for stopping in onDestroyView.
                mTuyaActivator = TuyaActivator.getInstance().newActivator(new ActivatorBuilder()
                        .setSsid(ssid)
                        .setContext(getDelegateActivity())
                        .setPassword(password)
                        .setActivatorModel(ActivatorModelEnum.TY_EZ)
                        .setTimeOut(100)
                        .setToken(token)
                        .setListener(TuyaEditWifiFragment.this));

                mTuyaActivator.start();
            }

            @Override
            public void onFailure(String code, String error) {
                // Same guard as onSuccess: a failed token request after the screen is gone shows
                // no dialog.
                if (!isAdded()) return;
                closeLoadingFragment();
                showAddFailure();
            }
        });

    }

    // Checks the device against the product id passed in the "data" argument
    private boolean isTargetProduct(DeviceBean bean) {
        // The argument is parsed again on every call; a parse error is printed and the device
        // counts as not matching.
        String data = getArguments().getString("data");
        try {
            JSONObject json = new JSONObject(data);
            if (JsonUtils.getString(json, "productid").equals(bean.getProductId())) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showAddFailure() {
        // Both keys are cleared before the dialog, so fillRememberedWifi will not refill this
        // password on the next attempt.
        LocalStorage.Delete("remember_wifi");
        LocalStorage.Delete("remember_wifi_password");
        // Retry removes only this fragment so the user can try again; cancel removes all common
        // fragments.
        ConfirmDialog.createBuilder(getMainActivity())
                .setIsShowSuccessView(true)
                .setIsSuccess(false)
                .setContent(getResources().getString(R.string.add_tuya_fail))
                .setOk(getResources().getString(R.string.add_tuya_add_again))
                .setOKListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        removeSelf();
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onClick() {
                        getDelegateActivity().removeAllCommonFragment();
                    }
                })
                .setCancel(getResources().getString(R.string.cancel))
                .preBuilder()
                .show();
    }

    @OnClick(R.id.edit_tuya_next)
    public void toNext() {
        submitWifi();
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stop and onDestroy run only when a token arrived and an activator was built.
        if (mTuyaActivator != null) {

            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();


        }
    }

    // On activation error, look for a device that was not in the list before and treat it as the added one
    @Override
    public void onError(String code, String error) {
        Logger.i("onError", "onError;" + code);

        // The list is fetched again from the SDK because the error may come after the device was
        // already added.
        TuyaUser.getDeviceInstance().queryDevList(new IQueryDevListCallback() {
            @Override
            public void onSuccess(TuyaListBean deviceBeen) {
                Logger.i("onSuccess", deviceBeen.getDeviceBeen().toString());

                log("mOldDeviceList.size:" + mOldDeviceList.size());
                // The nested loops compare ids: old {A,B} and new {A,B,C} match A and B, so C goes
                // to onActiveSuccess and the loop returns without looking further.
                for (int i = 0; i < deviceBeen.getDeviceBeen().size(); i++) {
                    boolean isOld = false;
                    for (int j = 0; j < mOldDeviceList.size(); j++) {
                        if (deviceBeen.getDeviceBeen().get(i).getDevId().equals(mOldDeviceList.get(j).getDevId())) {
                            isOld = true;
                            break;
                        }
                    }
                    if (!isOld) {
                        log("找到了：" + deviceBeen.getDeviceBeen().get(i).getProductId());
                        // Set before onActiveSuccess so that method knows a new device was found
                        // here and can report failure if it is not the target.
                        isFindNewDevice = true;

                        onActiveSuccess(deviceBeen.getDeviceBeen().get(i));
                        // Tells default EventBus subscribers that the device list changed.
                        EventBus.getDefault().post(new TuyaUpdata());
                        return;
                    }
                }
                log("找不到");
                // No unknown id means pairing failed: the loading view closes, the retry dialog
                // opens and the activator is stopped.
                closeLoadingFragment();
                showAddFailure();
                mTuyaActivator.stop();
            }

            @Override
            public void onFailure(String code, String error) {
                Logger.i("onFailure", "s:" + code + "s1:" + error);

                // A failed list query is handled exactly like finding no new device.
                closeLoadingFragment();
                showAddFailure();
                mTuyaActivator.stop();
            }
        });
    }

    @Override
    public void onActiveSuccess(DeviceBean deviceBean) {
        Logger.i("onActiveSuccess", deviceBean.getProductId());
        // Credentials are saved only on success and only when ticked; unticking deletes any pair
        // saved earlier.
        if (tuyaEditRemember.isChecked()) {
            LocalStorage.SPut("remember_wifi", tuyaEditWifiSsid.getText().toString());
            LocalStorage.SPut("remember_wifi_password", tuyaEditWifiPassword.getText().toString());
        } else {
            LocalStorage.Delete("remember_wifi");
            LocalStorage.Delete("remember_wifi_password");
        }

        // The bean is looked up again by id in the SDK's device instance, and that copy is what
        // gets checked and opened.
        final DeviceBean dev = TuyaUser.getDeviceInstance().getDev(deviceBean.getDevId());
        if (isTargetProduct(dev)) {
            closeLoadingFragment();
            log(dev.getName());
            // This screen is removed before the edit screen is added on top.
            removeSelf();

            // The edit screen opens in add mode with the delete option hidden.
            Builder builder = new Builder().setId(dev.getDevId()).setAdd(true).setShowDelete(false);

            // Type is chosen by product id: plug ids give smart_plugin, light ids give light; the
            // light loop runs second, so an id in both lists ends as light, and an id in neither
            // leaves the type unset.
            for (int i = 0; i < ApiConfig.PLUG_PRODUCT_IDS.length; i++) {
                if (ApiConfig.PLUG_PRODUCT_IDS[i].equals(dev.getProductId())) {
                    builder.setType("smart_plugin");
                    break;
                }
            }
            for (int i = 0; i < ApiConfig.LIGHT_PRODUCT_IDS.length; i++) {
                if (ApiConfig.LIGHT_PRODUCT_IDS[i].equals(dev.getProductId())) {
                    builder.setType("light");
                    break;
                }
            }
            getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(builder));
            return;
        } else {
            // Not the expected product: remove it again
            final TuyaDevice tuyaDevice = new TuyaDevice(dev.getDevId());
            // The temporary TuyaDevice is released in both callbacks, whether removal succeeded or
            // not.
            tuyaDevice.removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    log("删除错误：" + code + "s1:" + error);
                    tuyaDevice.unRegisterDevListener();
                    tuyaDevice.onDestroy();
                }

                @Override
                public void onSuccess() {
                    log("删除成功");
                    tuyaDevice.unRegisterDevListener();
                    tuyaDevice.onDestroy();
                }
            });
        }
        // Reached only for a non-target device, since the target branch returns early.
        if (isFindNewDevice) {
            closeLoadingFragment();
            showAddFailure();
        }
    }


    @Override
    public void onStep(String step, Object data) {
        // Both steps are recognised but trigger nothing; the loading view shows no per-step
        // progress.
        switch (step) {
            case "device_bind_success":
                break;
            case "device_find":
                break;
        }
    }
}
