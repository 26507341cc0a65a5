/*
 * Edits a device's Contact ID settings: a code, a phone zone, a phone number and an on/off switch.
 * initData fills the labels, registers on EventBus, shows a loader and fetches the current values
 * for the current device, filling the fields when the reply status is 1. Tapping the zone field
 * opens ChoosePhoneZoneFragment, whose onResult writes the chosen zone back. toSave checks the
 * input, stores a fresh messageId and sends the update. The HTTP reply is not read; the outcome
 * arrives as a DeviceResultEvent matched by command type and that messageId. onDestroyView unbinds
 * the views and unregisters from EventBus.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.ContactIdResponseEntry;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactIdFragment extends BaseFragment implements ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.contact_id_hit)
    LocalTextView contactIdHit;
    @BindView(R.id.contactid_switch)
    IOSSwitch contactidSwitch;
    @BindView(R.id.contact_id)
    EditText contactId;
    @BindView(R.id.phone_zone)
    EditText phoneZone;
    @BindView(R.id.phone_text)
    EditText phoneText;

    private Unbinder unbinder;
    /**
     * Set on each save. Events carrying another id, such as one from an earlier save, are ignored,
     * and none can match while this is still null.
     */
    private String messageId;

    public static ContactIdFragment newInstance() {
        return new ContactIdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.contactid_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_contactid));
        contactIdHit.setLocalText(getResources().getString(R.string.contact_id_hint));
        contactId.setHint(StringUtils.localize(this.getResources().getString(R.string.cid_code)));
        phoneZone.setHint(StringUtils.localize(this.getResources().getString(R.string.change_phone_zone_hint)));
        phoneText.setHint(StringUtils.localize(this.getResources().getString(R.string.cid_cms)));


        // Each piece of typed text is upper-cased, so "ab12" ends up as "AB12".
        contactId.setFilters(new InputFilter[]{uppercaseFilter});


        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // a duplicate subscription.
        EventBus.getDefault().register(this);

        // Both callbacks close this loader.
        showTimeOutLoadinFramgment();
        ApiClient.getApi().getContactIdCall(UserManager.getInstance().getCurrentDeviceId()).enqueue(new Callback<ContactIdResponseEntry>() {
            @Override
            public void onResponse(Call<ContactIdResponseEntry> call, Response<ContactIdResponseEntry> response) {
                // A screen closed before the answer came has its fields unbound, and no loader of
                // its own left to close.
                if (!isAdded()) return;
                closeLoadingFragment();
                ContactIdResponseEntry entry = response.body();
                // Only status 1 fills the fields. A null body or any other status leaves them
                // empty for the user to type.
                if (entry != null && entry.getStatus() == 1) {
                    contactId.setText(entry.getResult().getContactidcode());
                    phoneZone.setText(entry.getResult().getCountrycode());
                    phoneText.setText(entry.getResult().getPhone());
                    contactidSwitch.setOn(entry.getResult().isEnable());
                }

            }

            @Override
            public void onFailure(Call<ContactIdResponseEntry> call, Throwable t) {
                // Only the loader is closed; the fields keep their hints.
                closeLoadingFragment();
            }
        });

        // The zone field is not typed into; tapping it opens the zone chooser
        phoneZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toChoosePhoneZone();
                }
                // Every touch is consumed, so the field never takes focus or opens the keyboard;
                // only the chooser changes it.
                return true;
            }
        });

    }

    public void toChoosePhoneZone() {
        // The current zone text is passed so the chooser starts from it.
        ChoosePhoneZoneFragment fragment = ChoosePhoneZoneFragment.newInstance(phoneZone.getText().toString());
        fragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(fragment);
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // An empty code or phone number returns silently with no toast; an empty zone is still
        // allowed through.
        if (TextUtils.isEmpty(contactId.getText()) || TextUtils.isEmpty(phoneText.getText())) {
            return;
        }

        // Example: "A1B2" passes, while "ABC" or "ABCDE" shows the cid_eror toast and sends
        // nothing.
        if (!checkInput(contactId.getText().toString())) {
            showToast(getResources().getString(R.string.cid_eror));
            return;
        }

        // This loader stays until onEventMainThread closes it for the matching result.
        showTimeOutLoadinFramgmentWithErrorAlert();

        String uId = UserManager.getInstance().getUser().getResult().getUid();
        String deviceToken = UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken();
        // A new id for each save lets the event handler pick out the reply to this request only.
        messageId = MessageIdUtils.getMessageId();
        ApiClient.getApi().getUpdateContactIdCall(uId, messageId,
                deviceToken, contactidSwitch.isOn(), contactId.getText().toString(), phoneZone.getText().toString(), phoneText.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {

            }
        });
    }

    /**
     * Returns true only for a non-empty string of exactly 4 characters; which characters it holds
     * is not checked.
     */
    public boolean checkInput(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if (id.length() != 4) {
            return false;
        }
        return true;
    }

    /**
     * A field initializer, so the filter exists before initData installs it.
     */
    InputFilter uppercaseFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            return source.toString().toUpperCase();
        }
    };

    /**
     * Delivered on the main thread, so the handler can update views and remove the fragment
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        // Both the command type and the id of the latest save must match; other device results
        // pass through untouched.
        if (event.getCmdType().equals("SET_CONTACTID") && event.getMessageId().equals(messageId)) {
            if (event.getStatus() == 1) {
                showSuccess();
                closeTimeOutLoadinFramgmentWithErrorAlert();
                removeSelf();
            } else {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Without this the bus would keep calling a fragment whose views are already unbound.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResult(String zone, String countryCode) {
        // Only the zone is kept; toSave sends this field's text as the country value.
        phoneZone.setText(zone);
    }
}
