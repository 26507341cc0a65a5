/*
 * Shows whether handing the hub its network worked, using values that newInstance packs into the
 * arguments. The icon, title and button label follow the success flag, and three text rows show
 * the hint, network name and password. Its single button removes this screen. On success it then
 * opens APStepDeviceNameFragment for the stored device id; on failure it calls the RetryCallback
 * set with setCallBack.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * The result of giving the hub its network. Success: Next names the new hub. Failure: the hint and
 * what was sent, and Retry hands on to the step's RetryCallback.
 */
public class APStepWifiConnectResultFragment extends BaseFragment {
    /**
     * May stay null; Retry then only closes the screen.
     */
    private RetryCallback callBack;

    public interface RetryCallback {
        void toRetry();
    }

    public static APStepWifiConnectResultFragment newInstance(int mode, String hint, String wifi, String password,
                                                              boolean success, boolean hasPasswordSet, String deviceId,
                                                              String deviceToken) {
        // The short overload passes true for isNotOnline and forwards every other argument
        // unchanged.
        return newInstance(mode, hint, wifi, password, success, hasPasswordSet, deviceId, true, deviceToken);
    }

    public static APStepWifiConnectResultFragment newInstance(int mode, String hint, String wifi, String password,
                                                              boolean success, boolean hasPasswordSet, String deviceId,
                                                              boolean isNotOnline, String deviceToken) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        // The three texts are stored as one array whose order, hint then wifi then password, must
        // match the ids array in onCreateView.
        args.putStringArray("texts", new String[]{hint, wifi, password});
        args.putBoolean("success", success);
        args.putString("deviceid", deviceId);
        APStepWifiConnectResultFragment fragment = new APStepWifiConnectResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallBack(RetryCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ap_step_result_layout, container, false);
        // final because the button's lambda below reads it after onCreateView has returned.
        final boolean success = getArguments().getBoolean("success");
        ((ImageView) view.findViewById(R.id.ap_step_result_icon)).setImageResource(success ? R.drawable.icon_success : R.drawable.icon_fail);
        ((LocalTextView) view.findViewById(R.id.ap_step_result_title)).setLocalText(
                getString(success ? R.string.ap_step_result_success : R.string.ap_step_result_failure));
        int[] ids = {R.id.ap_step_result_hint, R.id.ap_step_result_wifi, R.id.ap_step_result_password};
        String[] texts = getArguments().getStringArray("texts");
        // Index i pairs ids[i] with texts[i]; the loop needs at least three texts, and newInstance
        // always stores exactly three.
        for (int i = 0; i < ids.length; i++) ((LocalTextView) view.findViewById(ids[i])).setText(texts[i]);
        LocalCustomButton button = view.findViewById(R.id.ap_step_result_button);
        button.setLocalText(getString(success ? R.string.Next : R.string.offline_retry));
        button.setOnClickListener(v -> {
            // removeSelf comes first on both paths, so the result screen is gone before the next
            // screen is added or the retry begins.
            removeSelf();
            if (success) {
                getDelegateActivity().addCommonFragment(APStepDeviceNameFragment.newInstance(
                        getArguments().getInt("mode"), getArguments().getString("deviceid")));
            } else if (callBack != null) {
                callBack.toRetry();
            }
        });
        return view;
    }
}
