/*
 * Shows a screen of switches that edit one contact's notification flags in place. newInstance
 * packs a ContactItem and an int type into the arguments. onCreateView inflates the layout, binds
 * the views through ButterKnife and then calls initData, which reads both values back, fills the
 * labels, sets each switch from the contact and attaches listeners that write every toggle into
 * the contact held by this fragment. The type picks which flags the switches stand for: 3 for call
 * flags, 2 for SMS flags plus the extra smska flag, and any other value for push flags. Nothing
 * here sends or saves the contact; the back icon only removes the fragment.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.model.ContactItem;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public class ChoosePushFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;

    /**
     * The contact is stored as a Serializable under "data" and the mode under "type". initData
     * reads both keys back, so the strings must match there. A null contact would fail in initData
     * as soon as a switch reads its flags.
     */
    public static ChoosePushFragment newInstance(ContactItem data,int type) {
        ChoosePushFragment fragment = new ChoosePushFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Android recreates fragments through a no-argument constructor, so all state must travel in
     * the arguments bundle that newInstance sets.
     */
    public ChoosePushFragment() {

    }

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;

    /**
     * Set in initData from the arguments. Every switch listener writes into this object, and
     * nothing else in this class reads it.
     */
    private ContactItem contactItem;

    @BindView(R.id.permission_push_sys_text)
    LocalTextView permissionPushSysText;
    @BindView(R.id.permission_push_sys_switch)
    IOSSwitch permissionPushSysSwitch;
    @BindView(R.id.push_sys_description)
    LocalTextView pushSysDescription;
    @BindView(R.id.permission_push_info_text)
    LocalTextView permissionPushInfoText;
    @BindView(R.id.permission_push_info_switch)
    IOSSwitch permissionPushInfoSwitch;
    @BindView(R.id.push_info_description)
    LocalTextView pushInfoDescription;
    @BindView(R.id.permission_push_sos_text)
    LocalTextView permissionPushSosText;
    @BindView(R.id.permission_push_sos_switch)
    IOSSwitch permissionPushSosSwitch;
    @BindView(R.id.push_sos_description)
    LocalTextView pushSosDescription;
    @BindView(R.id.permission_push_smska_text)
    LocalTextView permissionPushSmskaText;
    @BindView(R.id.permission_push_smska_switch)
    IOSSwitch permissionPushSmskaSwitch;
    @BindView(R.id.push_smska_description)
    LocalTextView pushSmskaDescription;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; after that every bound view
     * field is null.
     */
    private Unbinder unbinder;

    /**
     * Row holding the smska text, switch and description. It stays visible only when type is 2, so
     * the fourth switch can be used only in SMS mode.
     */
    @BindView(R.id.permission_push_smska_layout)
    LinearLayout permissionPushSmskaLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.choose_push_layout, container, false);
        // Binding must come before initData, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.choose_push_title));
        // Read before any switch uses it. getArguments() is non-null only if arguments were set,
        // as newInstance does.
        contactItem = (ContactItem) getArguments().getSerializable("data");


        permissionPushSysText.setLocalText(getResources().getString(R.string.contact_push_call_sys));
        permissionPushSosText.setLocalText(getResources().getString(R.string.contact_push_call_sos));
        permissionPushInfoText.setLocalText(getResources().getString(R.string.contact_push_call_info));
        pushSysDescription.setLocalText(getResources().getString(R.string.contact_sys_description));
        pushSosDescription.setLocalText(getResources().getString(R.string.contact_sos_description));
        pushInfoDescription.setLocalText(getResources().getString(R.string.contact_info_description));
        permissionPushSmskaText.setLocalText(getResources().getString(R.string.contact_push_call_smska));
        pushSmskaDescription.setLocalText(getResources().getString(R.string.contact_push_call_smska_description));


        // Example: type 3 maps the info, sos and sys switches to the call_* flags and hides the
        // smska row; type 2 maps them to the sms_* flags and keeps the fourth switch; a type of 0
        // or 1 falls through to the push_* flags.
        if(getArguments().getInt("type") ==3){
            // States are set before the listeners are attached, so a callback fired by setOn finds
            // no listener yet and writes nothing back.
            permissionPushInfoSwitch.setOn(contactItem.isCall_info());
            permissionPushSosSwitch.setOn(contactItem.isCall_sos());
            permissionPushSysSwitch.setOn(contactItem.isCall_sys());

            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setCall_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setCall_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setCall_sys(isOn);
                }
            });
            // Call mode has no flag for the fourth switch, so its whole row is removed from
            // layout.
            permissionPushSmskaLayout.setVisibility(View.GONE);
        }else if(getArguments().getInt("type") ==2){

            permissionPushInfoSwitch.setOn(contactItem.isSms_info());
            permissionPushSosSwitch.setOn(contactItem.isSms_sos());
            permissionPushSysSwitch.setOn(contactItem.isSms_sys());
            // Only this branch sets and listens to the smska switch; in the other modes it keeps
            // its layout default and stays hidden.
            permissionPushSmskaSwitch.setOn(contactItem.isSmska());


            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setSms_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setSms_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setSms_sys(isOn);
                }
            });
            permissionPushSmskaSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setSmska(isOn);
                }
            });
        }else{
            permissionPushInfoSwitch.setOn(contactItem.isPush_info());
            permissionPushSosSwitch.setOn(contactItem.isPush_sos());
            permissionPushSysSwitch.setOn(contactItem.isPush_sys());


            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setPush_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setPush_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    contactItem.setPush_sys(isOn);
                }
            });

            // Push mode also has no fourth flag, so the row is hidden as in call mode.
            permissionPushSmskaLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Toggles have already been applied to contactItem, so leaving keeps them; there is no
     * separate confirm step.
     */
    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the destroyed view hierarchy is no longer held through this
        // fragment.
        unbinder.unbind();
    }


}
