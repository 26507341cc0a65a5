/*
 * Screen for entering the Wi-Fi name and password that are sent on to WaveFragment. onCreateView
 * inflates the layout, binds the views and runs initData, which prefills the SSID, masks both
 * password fields and ties the Start button's enabled state to the two passwords matching. Start
 * and the bar's left icon both end in toNext, which re-checks the input, opens WaveFragment with
 * the values plus the id, isAdd and data arguments, and saves or clears the remembered Wi-Fi. Two
 * icons toggle password visibility, and onDestroyView releases the bindings.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.AppUtils;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ModifyPlugsNetWorkFragment extends BaseFragment {


    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to clear the
     * bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.modify_plugs_title)
    LocalTextView modifyPlugsTitle;
    @BindView(R.id.modify_plugs_ssid)
    EditText modifyPlugsSsid;
    @BindView(R.id.modify_plugs_password)
    EditText modifyPlugsPassword;
    @BindView(R.id.modify_plugs_re_password)
    EditText modifyPlugsRePassword;
    @BindView(R.id.modify_plugs_send_wave)
    LocalCustomButton modifyPlugsSendWave;
    @BindView(R.id.ipc_wifi_password_icon)
    ImageView ipcWifiPasswordIcon;
    @BindView(R.id.ipc_wifi_repassword_icon)
    ImageView ipcWifiRepasswordIcon;
    /**
     * Starts checked in initData; its state when toNext runs decides whether the SSID and password
     * are stored or removed.
     */
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;

    public ModifyPlugsNetWorkFragment() {
    }

    /**
     * The data argument is stored under "data" and, like id and isAdd, is only forwarded
     * to WaveFragment.
     */
    public static ModifyPlugsNetWorkFragment newInstance(String id, boolean isAdd, String data) {
        ModifyPlugsNetWorkFragment fragment = new ModifyPlugsNetWorkFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("data", data);
        args.putBoolean("isAdd", isAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
         View view = inflater.inflate(R.layout.modify_plugs_network_layout, container, false);
        // Binding must come before initData, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData();

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_network_sonic));
        modifyPlugsTitle.setLocalText(getResources().getString(R.string.modify_plugs_network_hint));
        // The SSID is prefilled from AppUtils.getWIFISSID for the current activity and stays
        // editable.
        modifyPlugsSsid.setText(AppUtils.getWIFISSID(getDelegateActivity()));
        modifyPlugsPassword.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_wifi_pass_hint)));
        modifyPlugsRePassword.setHint(StringUtils.localize(getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        modifyPlugsSendWave.setLocalText(getResources().getString(R.string.start));
        // Both fields start masked; the visibility toggles compare against this exact input-type
        // value to tell masked from shown.
        modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        wifiRemember.setChecked(true);
        wifiRemember.setText(StringUtils.localize(getResources().getString(R.string.remember_password)));

        // Enable the send button only while both password fields are filled in and match
        Observable.combineLatest(RxTextView.textChanges(modifyPlugsPassword), RxTextView.textChanges(modifyPlugsRePassword), new Func2<CharSequence, CharSequence, Boolean>() {

            // combineLatest emits only once both text streams have emitted; RxTextView.textChanges
            // emits the current text on subscribe, so this runs at once with the initial empty
            // fields and gives false.
            @Override
            public Boolean call(CharSequence password, CharSequence rePassword) {

                // Worked example: "abc" and "abc" yield true, while "abc" and "abd" or any empty
                // field yield false. The SSID is not part of this check.
                return !TextUtils.isEmpty(password.toString()) && !TextUtils.isEmpty(rePassword.toString()) && password.toString().equals(rePassword.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                // A disabled button is dimmed to 30% opacity and an enabled one restored to full,
                // then the enabled state itself is applied.
                if (enabled) {
                    modifyPlugsSendWave.setAlpha(1.0f);
                }else{
                    modifyPlugsSendWave.setAlpha(0.3f);
                }
                RxView.enabled(modifyPlugsSendWave).call(enabled);
            }
        });
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // Same guards as toNext, so an incomplete or mismatched form makes the icon do nothing;
        // toNext then checks again.
        if (TextUtils.isEmpty(modifyPlugsSsid.getText()) || TextUtils.isEmpty(modifyPlugsPassword.getText()) || TextUtils.isEmpty(modifyPlugsRePassword.getText()))
            return;
        if (!modifyPlugsRePassword.getText().toString().equals(modifyPlugsPassword.getText().toString())) {
            return;
        }
        // The bar icon sends the Wi-Fi as the Start button does.
        toNext();
    }

    @OnClick(R.id.modify_plugs_send_wave)
    public void toNext() {
        // The button's enabled state ignores the SSID, so an empty SSID is caught only here and
        // the click returns silently.
        if (TextUtils.isEmpty(modifyPlugsSsid.getText()) || TextUtils.isEmpty(modifyPlugsPassword.getText()) || TextUtils.isEmpty(modifyPlugsRePassword.getText()))
            return;
        if (!modifyPlugsRePassword.getText().toString().equals(modifyPlugsPassword.getText().toString())) {
            return;
        }
        String ssid = modifyPlugsSsid.getText().toString();
        String password = modifyPlugsPassword.getText().toString();
        // Only the SSID and first password are passed, since the confirmation field serves just
        // for the match check above. id, isAdd and data come unchanged from newInstance's
        // arguments.
        getMainActivity().addCommonFragment(WaveFragment.newInstance(getArguments().getString("id"), ssid, password, getArguments().getBoolean("isAdd")
        ,getArguments().getString("data")));

        // Runs after WaveFragment is added and uses the checkbox state at that moment: checked
        // stores both values under the remember keys, unchecked deletes both.
        if (wifiRemember.isChecked()) {
            LocalStorage.SPut("remember_wifi",ssid);
            LocalStorage.SPut("remember_wifi_password",password);
        }else{
            LocalStorage.Delete("remember_wifi");
            LocalStorage.Delete("remember_wifi_password");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so no handler that touches views may run past
        // this point.
        unbinder.unbind();
    }

    @OnClick(R.id.ipc_wifi_password_icon)
    public void toShowNextPassword() {
        // The password field's input type decides the toggle: exactly the masked combination means
        // currently hidden, anything else means shown. Both fields switch together here.
        if (modifyPlugsPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiPasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of each
            // field's text.
            modifyPlugsPassword.setSelection(modifyPlugsPassword.getText().length());
            modifyPlugsRePassword.setSelection(modifyPlugsRePassword.getText().length());
        } else {
            ipcWifiPasswordIcon.setImageResource(R.drawable.btn_userpage_notshow);
            modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            modifyPlugsPassword.setSelection(modifyPlugsPassword.getText().length());
            modifyPlugsRePassword.setSelection(modifyPlugsRePassword.getText().length());
        }
    }


    @OnClick(R.id.ipc_wifi_repassword_icon)
    public void toShowConfirmPassword() {
        // Reads the confirmation field's own input type, so the state it finds also reflects a
        // toggle made by toShowNextPassword. Only this field and its icon change, and the cursor
        // is not repositioned.
        if (modifyPlugsRePassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.btn_userpage_notshow);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
