/*
 * Loads and changes the language the current hub uses for its messages. initData registers for
 * EventBus events and fetches the current language code, which showLanguage both stores and shows
 * by name. Picking from the action sheet replaces the stored code, and Save sends it with a fresh
 * message ID. The HTTP reply to the save carries no outcome. The result comes later as a
 * DeviceResultEvent, which is matched on command type and message ID before the loading view
 * closes and the screen shows success or an error.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.AppMessageEntry;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The language of the hub's alert messages: the current one (getdevicetext), another picked from
 * message_language_names, saved with the command SET_DEVICETEXT.
 */
public class ChangeMessageFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left)
    ImageView commonBarLeft;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.change_message_type)
    LocalTextView changeMessageType;
    @BindView(R.id.change_message_chooess_nor)
    ImageView changeMessageChooessNor;
    @BindView(R.id.change_message_chooess_hint)
    LocalTextView changeMessageChooessHint;
    @BindView(R.id.change_message_hint)
    LocalTextView changeMessageHint;
    private Unbinder unbinder;
    /**
     * Code last fetched or picked; null until either happens, and toSave does nothing while it is
     * null.
     */
    private String language;
    /**
     * ID of the last save request, used to ignore result events that belong to other requests.
     */
    private String messageId;

    public static ChangeMessageFragment newInstance() {
        return new ChangeMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.change_message_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getString(R.string.change_message_title));
        changeMessageChooessHint.setLocalText(getString(R.string.change_message_chooess_hint));
        changeMessageHint.setLocalText(getString(R.string.change_message_hint));
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        showTimeOutLoadinFramgment();
        ApiClient.getApi().getDeviceTextCall(UserManager.getInstance().getCurrentDeviceId()).enqueue(new Callback<AppMessageEntry>() {
            @Override
            public void onResponse(Call<AppMessageEntry> call, Response<AppMessageEntry> response) {
                closeLoadingFragment();
                // Shows and stores the hub's current language code.
                showLanguage(response.body().getResult().getLang());
            }

            @Override
            public void onFailure(Call<AppMessageEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    private void showLanguage(String code) {
        language = code;
        // The code is kept even when the view is already gone, but nothing is drawn then.
        if (changeMessageType == null) return;
        // The codes and names arrays are parallel: a code at index 2 shows names[2]. An unknown
        // code leaves the label unchanged while still being stored.
        int index = Arrays.asList(getResources().getStringArray(R.array.message_language_codes)).indexOf(code);
        if (index >= 0) changeMessageType.setLocalText(getResources().getStringArray(R.array.message_language_names)[index]);
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @OnClick(R.id.change_message_type)
    public void toChangeLanguage() {
        String[] names = getResources().getStringArray(R.array.message_language_names);
        // Names are localized only for display. The chosen index is mapped back through the codes
        // array, so both arrays must keep the same order.
        for (int i = 0; i < names.length; i++) names[i] = StringUtils.localize(names[i]);
        ActionSheet.createBuilder(getContext(), getFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(StringUtils.localize(getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(names)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Only stores and shows the pick; nothing is sent until Save.
                        showLanguage(getResources().getStringArray(R.array.message_language_codes)[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    }
                })
                .show();
    }

    @OnClick(R.id.common_bar_left)
    public void toSave() {
        if (language == null) return;
        showTimeOutLoadinFramgmentWithErrorAlert();
        // A new ID per save lets onEventMainThread match this request's result.
        messageId = MessageIdUtils.getMessageId();
        // The command needs the hub's device token from the cached multi-data entry rather than
        // the device ID used for the fetch.
        String deviceToken = UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken();
        ApiClient.getApi().getSetDeviceTextCall(messageId, deviceToken, language).enqueue(new Callback<StringResponseEntry>() {
            // Left empty because the outcome arrives as a DeviceResultEvent; the loading view
            // stays up until that event or its timeout.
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
        // Drops events for other commands or for any earlier save's message ID.
        if (!"SET_DEVICETEXT".equals(event.getCmdType()) || !event.getMessageId().equals(messageId)) return;
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // Status 1 means the hub accepted the change and the screen closes; any other status shows
        // an error and keeps the screen open.
        if (event.getStatus() == 1) {
            showSuccess();
            removeSelf();
        } else {
            showErrorToast();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
