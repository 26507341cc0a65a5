/*
 * Reads an accessory code from the text field and hands it to the next screen. Pressing Next trims
 * the input, ignores it when empty, closes this screen and opens one of two screens through the
 * hosting activity. Which one depends on whether the code appears in the plug or light product ID
 * lists of ApiConfig.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.burg.protect.R;
import com.syvazo.config.ApiConfig;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.CommonFragmentActivity;
import com.syvazo.tuya.TuyaEditWifiFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Add an accessory: its code typed in. A Tuya product code pairs the device over Wi-Fi;
 * any other code opens ModifyPlugsFragment in add mode, which tells an accessory from a camera
 * and refuses an illegal code.
 */
public class AddAccessoryFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by toNext, so Next only works once the view exists.
     */
    private EditText code;

    public static AddAccessoryFragment newInstance() {
        return new AddAccessoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_accessory_layout, container, false);
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.add_accessory_title));
        ((LocalTextView) view.findViewById(R.id.add_accessory_hint)).setLocalText(getString(R.string.add_accessory_hint));
        code = view.findViewById(R.id.add_accessory_code);
        LocalCustomButton next = view.findViewById(R.id.add_accessory_next);
        next.setLocalText(getString(R.string.Next));
        next.setOnClickListener(v -> toNext());
        return view;
    }

    private void toNext() {
        // Trimmed, so a code typed with surrounding spaces still matches the product ID lists.
        String typed = code.getText().toString().trim();
        if (TextUtils.isEmpty(typed)) return;
        // The host is taken before removeSelf, so the following screen is still added through it
        // after this one is gone.
        CommonFragmentActivity host = getDelegateActivity();
        removeSelf();
        // A match in either ApiConfig list counts as a Tuya product; both lists are compared by
        // exact string equality.
        if (Arrays.asList(ApiConfig.PLUG_PRODUCT_IDS).contains(typed) || Arrays.asList(ApiConfig.LIGHT_PRODUCT_IDS).contains(typed)) {
            try {
                // The code travels as a JSON string under the key "productid".
                host.addCommonFragment(TuyaEditWifiFragment.newInstance(new JSONObject().put("productid", typed).toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Anything not in the product lists goes to ModifyPlugsFragment with an empty first
            // argument, the typed code, and both flags true.
            host.addCommonFragment(ModifyPlugsFragment.newInstance("", typed, true, true));
        }
    }
}
