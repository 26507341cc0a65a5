/*
 * Edits a wireless siren's comma-separated setting string as one numeric field per value and sends
 * the joined result to the hub. onCreateView splits the string passed in (or DEFAULT_SETTING) into
 * fields kept in values. toSave joins them, tags the request with a fresh messageId and waits
 * under a loading screen. The HTTP reply only reports transport failure; the outcome comes later
 * as a DeviceResultEvent, matched by messageId, which closes the page on success.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A wireless siren's settings: its comma-separated values, one field each, saved to
 * the hub through sendcmd (SET_WIRELESS_SIREN_ADVANCED_SETTING); the hub's result arrives as
 * DeviceResultEvent.
 */
public class SirenSettingFragment extends BaseFragment {
    /**
     * Ten values, used when the siren has no stored setting; the field count always follows the
     * number of comma-separated parts.
     */
    private static final String DEFAULT_SETTING = "0,0,0,1,0,2,1,1,10,10";
    private final List<EditText> values = new ArrayList<>();
    /**
     * Id of the latest save; events with any other id belong to other requests and are skipped.
     */
    private String messageId;

    public static SirenSettingFragment newInstance(String sirenData, String pluginId) {
        SirenSettingFragment fragment = new SirenSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sirendata", sirenData);
        bundle.putString("pluginid", pluginId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siren_setting_layout, container, false);
        EventBus.getDefault().register(this);
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        view.findViewById(R.id.common_bar_left_icon).setOnClickListener(v -> toSave());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.siren_setting));
        String data = getArguments().getString("sirendata");
        // For example "1,2,3" gives three fields holding 1, 2 and 3.
        String[] setting = (TextUtils.isEmpty(data) ? DEFAULT_SETTING : data).split(",");
        LinearLayout list = view.findViewById(R.id.siren_setting_list);
        for (int i = 0; i < setting.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            LocalTextView label = new LocalTextView(getContext(), null);
            // The label's #n becomes the 1-based position, so the third field is labelled with 3.
            label.setText(StringUtils.localize(getString(R.string.siren_setting_value)).replace("#n", String.valueOf(i + 1)));
            // Width 0 with weight 1 for both label and field splits the row into two equal halves.
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            EditText value = new EditText(getContext());
            value.setInputType(InputType.TYPE_CLASS_NUMBER);
            value.setText(setting[i]);
            row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            list.addView(row);
            values.add(value);
        }
        return view;
    }

    private void toSave() {
        StringBuilder setting = new StringBuilder();
        for (EditText value : values) {
            // Any empty field stops the save with no message and no request.
            if (TextUtils.isEmpty(value.getText())) return;
            // Commas go only between values, so fields 0, 2 and 10 give "0,2,10".
            setting.append(setting.length() == 0 ? "" : ",").append(value.getText());
        }
        messageId = MessageIdUtils.getMessageId();
        showTimeOutLoadinFramgmentWithErrorAlert();
        // The hub is addressed by the device token in UserManager's multi-data entry, and the
        // siren by the plugin id passed in.
        ApiClient.getApi().getSirenSettingCall(messageId, UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(),
                getArguments().getString("pluginid"), setting.toString()).enqueue(new Callback<StringResponseEntry>() {
            // Nothing to do here: the loading screen stays up until the matching DeviceResultEvent
            // closes it.
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        if (!event.getMessageId().equals(messageId)) return;
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (event.getStatus() == 1) {
            removeSelf();
            showSuccess();
        } else {
            showErrorToast();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
