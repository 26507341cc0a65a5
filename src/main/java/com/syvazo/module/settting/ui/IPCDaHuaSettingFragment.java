/*
 * Shows and edits the settings of one Dahua network camera, whose IPCData record is given through
 * setData before the view is built. onCreateView binds the views, registers on the EventBus and
 * opens a loading overlay. initData then fills the labels, picks the online or offline layout and
 * wires the switches and buttons. Image flip, motion detection, password change and SD formatting
 * talk to the camera through INetSDK with the record's login handle and channel, off the main
 * thread, while HD mode and the new password are also sent to the server by Retrofit. onFinishAnim
 * reads the motion state to set its switch, and a disconnect event for the same login handle turns
 * the screen to its offline look.
 */
package com.syvazo.module.settting.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ipc.sdk.util.CharArrayUtils;
import com.app.video.ipc.DeviceLoginInfo;
import com.app.video.ipc.IpcRestarter;
import com.burg.protect.R;
import com.company.NetSDK.CFG_FLIP_INFO;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.syvazo.api.ApiClient;
import com.syvazo.util.Logger;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.DahuaIPCChangeHDMode;
import com.syvazo.model.IPCData;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPCDaHuaSettingFragment extends BaseFragment {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.ipc_setting_detail)
    LocalTextView ipcSettingDetail;
    @BindView(R.id.ipc_setting_ipc_pid_text)
    TextView ipcSettingIpcPidText;
    @BindView(R.id.ipc_setting_ipc_pid)
    LocalTextView ipcSettingIpcPid;
    @BindView(R.id.ipc_setting_ipc_ip_text)
    TextView ipcSettingIpcIpText;
    @BindView(R.id.ipc_setting_ipc_ip)
    LocalTextView ipcSettingIpcIp;


    @BindView(R.id.format_text)
    LocalTextView formatText;
    @BindView(R.id.video_quality_text)
    LocalTextView videoQualityText;
    @BindView(R.id.video_quality_btn)
    IOSSwitch videoQualityBtn;

    @BindView(R.id.ipc_setting_ipc_pid_layout)
    RelativeLayout ipcSettingIpcPidLayout;
    @BindView(R.id.ipc_setting_ipc_ip_line)
    View ipcSettingIpcIpLine;

    @BindView(R.id.motion_detect_text)
    LocalTextView motionDetectText;
    @BindView(R.id.motion_detect_btn)
    IOSSwitch motionDetectBtn;
    @BindView(R.id.play_record_text)
    LocalTextView playRecordText;
    @BindView(R.id.read_current_text)
    LocalTextView readCurrentText;
    @BindView(R.id.generate_new_text)
    LocalTextView generateNewText;

    @BindView(R.id.ipc_setting_ipc_status)
    LocalTextView ipcSettingIpcStatus;
    @BindView(R.id.ipc_setting_ipc_status_text)
    LocalTextView ipcSettingIpcStatusText;
    @BindView(R.id.ipc_setting_advancesetting)
    LocalTextView ipcSettingAdvancesetting;
    @BindView(R.id.ipc_setting_fun_layout)
    LinearLayout ipcSettingFunLayout;
    @BindView(R.id.ipc_password_text)
    TextView ipcPasswordText;
    @BindView(R.id.ipc_password_nor)
    ImageView ipcPasswordNor;
    @BindView(R.id.ipc_setting_ipc_password)
    LocalTextView ipcSettingIpcPassword;
    @BindView(R.id.ipc_setting_motion_layout)
    LinearLayout ipcSettingMotionLayout;
    @BindView(R.id.ipc_wave)
    LocalTextView ipcWave;
    @BindView(R.id.ipc_wave_layout)
    LinearLayout ipcWaveLayout;
    @BindView(R.id.ipc_format_layout)
    LinearLayout ipcFormatLayout;
    @BindView(R.id.ipc_offline_text)
    LocalTextView ipcOfflineText;
    @BindView(R.id.ipc_offline_icon)
    ImageView ipcOfflineIcon;
    @BindView(R.id.ipc_offline_layout)
    LinearLayout ipcOfflineLayout;
    /**
     * Must be set through setData before onCreateView, because initData reads it at once. The same
     * record is handed to the wifi, record-list and network screens opened from here, and its key
     * and HD mode are changed in place.
     */
    private IPCData ipcData;
    /**
     * Sent back inside the DahuaIPCChangeHDMode event so listeners can tell which camera changed;
     * it stays 0 unless setPosition is called.
     */
    private int position;

    private Unbinder unbinder;

    @BindView(R.id.horizontal_flip_text)
    LocalTextView horizontalFlipText;
    @BindView(R.id.horizontal_flip_btn)
    IOSSwitch horizontalFlipBtn;
    @BindView(R.id.vertical_flipt_text)
    LocalTextView verticalFliptText;
    @BindView(R.id.vertical_flip_btn)
    IOSSwitch verticalFlipBtn;


    /**
     * Neither flag is read from the camera: both start false, and each toggle sends both values
     * together, so the axis not yet toggled is sent as false.
     */
    private boolean horizontalFlipOn;
    private boolean verticalFlipOn;
    @BindView(R.id.sync_timezone_text)
    LocalTextView syncTimezoneText;
    @BindView(R.id.ipc_wifi_setting)
    LocalTextView ipcWifiSetting;

    /**
     * Size in chars of the buffer that PacketData fills with the packed flip config before
     * SetNewDevConfig sends it.
     */
    private final int maxBufferSize = 10240;
    /**
     * Wait in milliseconds for the flip write, the motion read-modify-write and the SD format; the
     * password change uses 5000 and MotionCheckTask uses 10000 instead.
     */
    private final int timeoutMs = 500;


    /**
     * Returns a fragment with no data; setData, and setPosition if needed, must be called before
     * it is added.
     */
    public static IPCDaHuaSettingFragment newInstance() {
        return new IPCDaHuaSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ipc_settting_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        commonBarTitle.setText(StringUtils.localize(getResources().getString(
                R.string.ipc_setting_title)));
        // Registered here and unregistered in onDestroyView, so disconnect events only reach a
        // fragment whose views are bound.
        EventBus.getDefault().register(this);
        // This overlay stays open until onFinishAnim closes it, at once for an offline camera or
        // after MotionCheckTask has read the motion state.
        showLoadingFragment(1);

        // initData uses both the bound views and ipcData, so it has to run after bind and after
        // setData.
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        ipcSettingDetail.setLocalText(getResources().getString(
                R.string.ipc_setting_detail));
        ipcSettingAdvancesetting.setLocalText(getResources().getString(
                R.string.ipc_setting_advance_setting));
        ipcSettingIpcStatus.setLocalText(getResources().getString(
                R.string.ipc_status));
        ipcSettingIpcPassword.setLocalText(getResources().getString(
                R.string.ipc_password));
        ipcSettingIpcPid.setLocalText(getResources().getString(
                R.string.ipc_setting_ipc_pid));
        ipcSettingIpcIp.setLocalText(getResources().getString(
                R.string.ipc_setting_ipc_ip));
        ipcWave.setLocalText(getResources().getString(
                R.string.send_wave));

        videoQualityText.setLocalText(getResources().getString(R.string.HD));

        // The stored key is shown as plain text in the password row.
        ipcPasswordText.setText(ipcData.getKey());
        // 在线和离线的不同UI

        if (ipcData.isConnected()) {
            // Online case: the motion, function and format groups are shown, the offline notice is
            // hidden and the status reads online.
            ipcPasswordText.setAlpha(1.0f);
            ipcPasswordNor.setAlpha(1.0f);
            ipcSettingMotionLayout.setVisibility(View.VISIBLE);
            ipcSettingFunLayout.setVisibility(View.VISIBLE);
            ipcFormatLayout.setVisibility(View.VISIBLE);
            ipcOfflineLayout.setVisibility(View.GONE);
            ipcSettingIpcStatusText.setLocalText(getResources().getString(
                    R.string.ipc_online));
        } else {
            // Offline case: the IP row is hidden, the password row is drawn at half alpha and the
            // setting groups give way to the offline notice; onEventMainThread applies the same
            // changes when a disconnect arrives later.
            ipcSettingIpcIpLine.setVisibility(View.GONE);
            ipcSettingIpcIp.setVisibility(View.GONE);
            ipcSettingIpcIpText.setVisibility(View.GONE);
            ipcPasswordText.setAlpha(0.5f);
            ipcPasswordNor.setAlpha(0.5f);
            ipcSettingMotionLayout.setVisibility(View.GONE);
            ipcSettingFunLayout.setVisibility(View.GONE);
            ipcFormatLayout.setVisibility(View.GONE);
            ipcOfflineLayout.setVisibility(View.VISIBLE);
            // A camera that is still connecting gets its own status text but keeps the offline
            // layout.
            if (ipcData.isConnecting()) {
                ipcSettingIpcStatusText.setLocalText(getResources().getString(
                        R.string.ipc_connecting));
            } else {
                ipcSettingIpcStatusText.setLocalText(getResources().getString(
                        R.string.ipc_off_online));
            }
        }
        // Some labels are English literals, either passed through StringUtils.localize or given to
        // setLocalText as they are.
        syncTimezoneText.setLocalText("SYNC with phone's timezone");
        horizontalFlipText.setLocalText(StringUtils.localize("Horizontal Flip"));
        horizontalFlipBtn
                .setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                    @Override
                    public void onStateSwitched(boolean switchState) {
                        // Both branches store the new flag and push both flags to the camera; a
                        // failed write only shows an error toast and the switch keeps the user's
                        // position.
                        if (switchState) { // 打开逻辑
                            horizontalFlipOn = true;
                            refreshFlipState();
                        } else { // 关闭逻辑
                            horizontalFlipOn = false;
                            refreshFlipState();
                        }
                    }
                });

        verticalFliptText.setLocalText(StringUtils.localize("Vertical Flip"));
        verticalFlipBtn
                .setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                    @Override
                    public void onStateSwitched(boolean switchState) {
                        // Same pattern as the horizontal switch: the vertical flag is stored and
                        // both flags are sent together.
                        if (switchState) { // 打开逻辑
                            verticalFlipOn = true;
                            refreshFlipState();
                        } else { // 关闭逻辑
                            verticalFlipOn = false;
                            refreshFlipState();
                        }
                    }
                });

        ipcWifiSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wifi screen gets the same IPCData record, so changes it makes to the record
                // are visible here.
                IPCDaHuaWifiSetting ipcDaHuaWifiSetting = IPCDaHuaWifiSetting.newInstance();
                ipcDaHuaWifiSetting.setData(ipcData);
                getMainActivity().addCommonFragment(ipcDaHuaWifiSetting);
            }
        });

        ipcWifiSetting.setLocalText("Wifi Setting");
        formatText.setLocalText(StringUtils.localize("Format SD Card"));
        formatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.createBuilder(getDelegateActivity()).setContent(StringUtils.localize("Are you sure you want to format SD Card?")).setOk("Yes").setCancel("No").setOKListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        // Only the confirm dialog's OK reaches this point; FormatSDCard blocks for
                        // up to timeoutMs, so it runs on a new thread and its boolean result picks
                        // the success or error message.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (INetSDK.FormatSDCard(ipcData.getLoginHandle(), timeoutMs)) {
                                    showSuccess();
                                } else {
                                    showErrorToast();
                                }
                            }
                        }).start();

                    }
                }).preBuilder().show();
            }
        });

        motionDetectText.setLocalText(StringUtils.localize("Motion Detect"));
        motionDetectBtn
                .setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                    @Override
                    public void onStateSwitched(boolean switchState) {
                        // The loading is closed in onMotionApplyResult whether or not the device
                        // accepted the change.
                        showBlueTimeOutLoadinFramgmentWithBack();

                        // The switch position is the only param; applyMotionDetect does the read,
                        // edit and write on the background thread, and its boolean decides whether
                        // an error toast is shown.
                        new AsyncTask<Boolean, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Boolean... params) {
                                return applyMotionEnabled(params);
                            }

                            @Override
                            protected void onPostExecute(Boolean result) {
                                onMotionApplyResult(result);
                            }

                            protected Boolean applyMotionEnabled(Boolean... params) {
                                return applyMotionDetect(params[0]);
                            }

                            protected void onMotionApplyResult(Boolean result) {
                                if (!result) {
                                    showErrorToast();
                                }
                                closeLoadingFragment();
                            }
                        }.execute(switchState);

                    }
                });

        playRecordText.setLocalText(StringUtils.localize("Play Record"));
        playRecordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the record list for this camera's IPCData.
                RecordListFragment recordListFragment = RecordListFragment.newInstance();
                recordListFragment.setIpcData(ipcData);
                getDelegateActivity().addCommonFragment(recordListFragment);

            }
        });
        readCurrentText.setLocalText("Show QR Code");
        readCurrentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });

        generateNewText.setLocalText(StringUtils.localize("New QR Code"));
        generateNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // HD mode is stored as an int and only 1 turns the switch on, so 0 or any other value
        // shows it off.
        boolean hdModeOn = false;
        if (ipcData.getHDMode() == 1) {
            hdModeOn = true;
        }
        videoQualityBtn.setOn(hdModeOn);
        videoQualityBtn
                .setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                    @Override
                    public void onStateSwitched(boolean switchState) {
                        // The switch has already moved; applyHdMode keeps it there on a status 1
                        // reply and sets it back otherwise.
                        applyHdMode(switchState);
                    }
                });

        // These three rows end up hidden whatever the connection state, including the format row
        // the online branch made visible above.
        ipcSettingIpcPidLayout.setVisibility(View.GONE);
        ipcWaveLayout.setVisibility(View.GONE);
        ipcFormatLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.ipc_password_nor, R.id.ipc_setting_ipc_password, R.id.ipc_password_text})
    public void toChangePassword() {
        // An offline camera only gets a toast and no dialog, because the change goes through the
        // camera's login handle.
        if (!ipcData.isConnected()) {
            showToast(getResources().getString(R.string.ipc_off_online_toast));
            return;
        }
        DialogBuilder.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel)).setDefaultName(ipcData.getKey()).setContent(getResources().getString(R.string.ipc_input_password)).setAutoDismiss(false).setOKListener(new DialogBuilder.DialogOkListener() {
            @Override
            public void onOkClick(DialogBuilder builder, final String text) {
                // Auto-dismiss is off, so an empty entry leaves the dialog open; any other text
                // starts the change and then closes the dialog.
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                toUpdataNewIpcPassword(text);
                builder.dismiss();
            }
        }).preBuilder().show();
    }

    /**
     * The SDK call below waits up to five seconds for the camera, so it runs off the main thread.
     * The local key, the label and the server are updated only when the device accepts the change.
     * Otherwise the loading is closed here.
     */
    public void toUpdataNewIpcPassword(final String text) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        // Both passwords are turned into UTF-8 char arrays so they can be copied into the SDK's
        // char fields.
        char[] oldPassword = CharArrayUtils.StringToCharArray(ipcData.getKey(),"UTF-8");
        char[] newPassword = CharArrayUtils.StringToCharArray(text,"UTF-8");
        final USER_INFO_NEW currentUser = new USER_INFO_NEW();
        final USER_INFO_NEW changedUser = new USER_INFO_NEW();
        // The current user is described by a fixed account name plus the old password, and the
        // changed user carries only the new password.
        char[] name = CharArrayUtils.StringToCharArray("admin","UTF-8");
        // System.arraycopy throws IndexOutOfBoundsException when a value is longer than the SDK
        // field it is copied into, and this runs on the calling thread before the SDK call.
        System.arraycopy(name,0,currentUser.name,0,name.length);
        System.arraycopy(newPassword,0,changedUser.passWord,0,newPassword.length);
        System.arraycopy(oldPassword,0,currentUser.passWord,0,oldPassword.length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean changed = INetSDK.OperateUserInfoNew(ipcData.getLoginHandle(),6,changedUser,currentUser,5000);
                // The result goes back to the UI thread because it touches views and the shared
                // ipcData record.
                getDelegateActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(changed){
                            ipcData.setKey(text);
                            ipcPasswordText.setText(text);
                            // On success the loading stays open; callServerToChangePwd closes it
                            // when the server answers or the request fails.
                            callServerToChangePwd(ipcData.getId(),text);
                        }else{
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                    }
                });
            }
        }).start();
    }




    @OnClick({R.id.common_bar_back})
    public void toClose() {
        removeSelf();
    }

    public IPCData getData() {
        return ipcData;
    }

    public void setData(IPCData data) {
        this.ipcData = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops disconnect events from reaching views that ButterKnife
        // is about to release.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.sync_timezone_text)
    public void syncTimezone() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        // setUpTime is called directly in this click handler, and its boolean picks the toast; the
        // loading is opened and closed inside the same call.
        IpcRestarter restarter = new IpcRestarter(getMainActivity(), ipcData);
        if (restarter.setUpTime()) {
            showToast(StringUtils.localize(getMainActivity().getString(R.string.syn_time_zone)));

        } else {
            showToast(StringUtils.localize(getMainActivity().getString(R.string.failed_try_again)));

        }
        closeTimeOutLoadinFramgmentWithErrorAlert();
    }


    private void refreshFlipState() {

        // The flags are copied into locals first, so the background task sends the values from the
        // moment of the toggle rather than any later change.
        boolean hori = horizontalFlipOn;
        boolean verti = verticalFlipOn;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                CFG_FLIP_INFO flip = new CFG_FLIP_INFO();
                flip.bHorizontal = hori;
                flip.bVertical = verti;
                // PacketData serializes the struct into the buffer under the config name, and
                // because of the && SetNewDevConfig only runs when packing succeeded.
                char[] buffer = new char[maxBufferSize];
                return INetSDK.PacketData("Flip", flip, buffer, buffer.length)
                        && INetSDK.SetNewDevConfig(ipcData.getLoginHandle(), "Flip", ipcData.getChannel(), buffer, buffer.length, new Integer(0), new Integer(0), timeoutMs);
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // Only a failure is reported; the switch keeps the position the user chose.
                if (!done) showErrorToast();
            }
        }.execute();
    }

    @OnClick(R.id.ipc_wave)
    public void toWave() {
        // The hint dialog's OK opens ModifyPlugsNetWorkFragment with this camera's id and key.
        getMainActivity().showToast(getResources().getString(R.string.wave_hint_2), new ConfirmDialog.OkListener() {
            @Override
            public void onOkClick() {
                getDelegateActivity().addCommonFragment(ModifyPlugsNetWorkFragment
                        .newInstance(ipcData.getId(), false, ipcData.getKey()));
            }
        });
    }

    public void callServerToChangePwd(String id, String password) {
        // The request body holds the camera id and the new password, sent with a fresh message id
        // and the logged-in user's device token.
        JSONObject param = new JSONObject();
        try {

            param.put("id", id);
            param.put("password", password);

            String messageId = MessageIdUtils.getMessageId();
            Call<StringResponseEntry> dahuacall = ApiClient.getApi().modifyDaHuaCall(param, messageId, UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken());

            dahuacall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    // Both outcomes close the loading opened by toUpdataNewIpcPassword. A missing
                    // body or any status other than 1 only shows an error, while the camera and
                    // the local key already hold the new password.
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    StringResponseEntry stringResponseEntry = response.body();
                    if (stringResponseEntry == null || stringResponseEntry.getStatus() != 1) showErrorToast();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            });
        } catch (JSONException e) {
            // On a JSONException the request is never sent and only the stack trace is printed.
            e.printStackTrace();
        }

    }


    @Override
    public void onFinishAnim() {
        // An offline camera is not queried, so the loading opened in onCreateView is closed
        // straight away.
        if (!ipcData.isConnected()) {
            closeLoadingFragment();
            return;
        }
        // Otherwise the motion state is read in the background, and MotionCheckTask closes the
        // loading when it is done.
        MotionCheckTask task = new MotionCheckTask();
        task.execute(true);
    }

    /**
     * Read-modify-write of the camera's MotionDetect config: it fetches the current config, parses
     * it into CFG_MOTION_INFO, sets the detect and record flags, packs the struct back into the
     * same buffer and writes it. Each step returns false as soon as it fails, so later steps never
     * run on a failed read or parse. The SDK calls block, so the shown caller runs this in an
     * AsyncTask.
     */
    private boolean applyMotionDetect(boolean enable) {
        Logger.d(TAG, "DaHua IPC —————— 动态侦测开关设置 ——————");
        Integer errorCode = new Integer(0);
        // 1 * 70 * 1024 = 71,680 chars; the same buffer holds the fetched config and is then
        // reused for the packed one.
        char[] outPutBuffer = new char[1 * 70 * 1024];
        CFG_MOTION_INFO motionInfo = new CFG_MOTION_INFO();

        boolean mResult = INetSDK.GetNewDevConfig(ipcData.getLoginHandle(), "MotionDetect", ipcData.getChannel(), outPutBuffer, outPutBuffer.length, errorCode, timeoutMs);
        if (!mResult) {
            return false;
        }

        mResult = INetSDK.ParseData("MotionDetect", outPutBuffer, motionInfo, null);
        if (!mResult) {
            return false;
        }

        Logger.d(TAG, "DaHua IPC 动态侦测信息，侦测开关 :" + motionInfo.bEnable + "， 录像开关:" + motionInfo.stuEventHandler.bRecordEnable);

        // Detection and recording are always set to the same value, so the single switch controls
        // both flags.
        if (!enable) {
            Logger.d(TAG, "DaHua IPC 去关闭");
            motionInfo.bEnable = false;
            motionInfo.stuEventHandler.bRecordEnable = false;
        } else {
            Logger.d(TAG, "DaHua IPC 去打开");
            motionInfo.bEnable = true;
            motionInfo.stuEventHandler.bRecordEnable = true;
        }


        mResult = INetSDK.PacketData("MotionDetect", motionInfo, outPutBuffer, outPutBuffer.length);
        if (!mResult) {
            return false;
        }

        Integer restart = new Integer(0);

      mResult = INetSDK.SetNewDevConfig(ipcData.getLoginHandle(), "MotionDetect", ipcData.getChannel(), outPutBuffer, outPutBuffer.length, errorCode, restart, timeoutMs);

        if (!mResult) {
            return false;
        }

        return true;
    }

    /**
     * Reads the MotionDetect config with a 10000 ms wait and reports the switch as on only when
     * detection and recording are both enabled, which is how applyMotionDetect writes them.
     */
    private class MotionCheckTask extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Boolean... params) {
            return checkMotionEnabled(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onMotionCheckResult(result);
        }

        protected Boolean checkMotionEnabled(Boolean... params) {
            Integer errorCode = new Integer(0);
            char[] outPutBuffer = new char[1 * 70 * 1024];
            CFG_MOTION_INFO motionInfo = new CFG_MOTION_INFO();

            //获取配置信息
            boolean mResult = INetSDK.GetNewDevConfig(ipcData.getLoginHandle(), "MotionDetect", ipcData.getChannel(), outPutBuffer,
                    outPutBuffer.length, errorCode, 10000);
            if (!mResult) {
                return false;
            }

            mResult = INetSDK.ParseData("MotionDetect", outPutBuffer, motionInfo, null);
            if (!mResult) {
                return false;
            }
            // Example: detection on with recording off gives false, so the switch shows off; a
            // failed read or parse also gives false.
            return motionInfo.bEnable && motionInfo.stuEventHandler.bRecordEnable;
        }

        protected void onMotionCheckResult(Boolean result) {
           // The switch is only set while isFragmentExit finds this fragment by its class name and
           // the view is still bound; the loading is closed in every case.
           if(getDelegateActivity().isFragmentExit(IPCDaHuaSettingFragment.class.getSimpleName())&&motionDetectBtn!=null) {
                motionDetectBtn.setOn(result);
            }
            closeLoadingFragment();
        }
    }

    /**
     * Saves HD mode on the server only, without contacting the camera. On is sent as 1 and off as
     * 0, the same encoding that initData reads from getHDMode.
     */
    private void applyHdMode(boolean hdmode) {
        showTimeOutLoadinFramgmentWithBack();
        JSONObject param = new JSONObject();
        try {

            param.put("id", ipcData.getId());
            param.put("HDmode", hdmode ? 1 : 0);

            String messageId = MessageIdUtils.getMessageId();
            Call<StringResponseEntry> dahuacall = ApiClient.getApi().modifyDaHuaCall(param, messageId, UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken());

            dahuacall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    StringResponseEntry stringResponseEntry = response.body();
                    // An HTTP error has no body and fails like any status but 1.
                    if (stringResponseEntry != null && stringResponseEntry.getStatus() == 1) {
                        // On status 1 the local record takes the new mode, and the event carries
                        // the mode and this screen's position to other listeners.
                        ipcData.setHDMode(hdmode ? 1 : 0);
                        EventBus.getDefault().post(new DahuaIPCChangeHDMode(hdmode ? 1 : 0, position));
                        if (getDelegateActivity().isFragmentExit(IPCDaHuaSettingFragment.class.getSimpleName()) && videoQualityBtn != null) {
                            videoQualityBtn.setOn(hdmode);
                        }
                        closeLoadingFragment();

                    } else {
                        // On a failed reply the switch goes back to !hdmode, its state before the
                        // toggle, but only if this fragment still exists and its views are bound.
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        if (getDelegateActivity().isFragmentExit(IPCDaHuaSettingFragment.class.getSimpleName()) && videoQualityBtn != null) {
                            videoQualityBtn.setOn(!hdmode);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    // A network failure is handled like a failed reply: the loading is closed and
                    // the switch is set back.
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (getDelegateActivity().isFragmentExit(IPCDaHuaSettingFragment.class.getSimpleName()) && videoQualityBtn != null) {
                        videoQualityBtn.setOn(!hdmode);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 收到断线通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventMainThread(DeviceLoginInfo deviceLoginInfo) {
        Logger.d(TAG, "DaHua IPC 断线通知");
        // Only events with this camera's login handle count. The record is marked neither
        // connected nor connecting, the offline layout from initData is applied, and the status is
        // set to offline.
        if (deviceLoginInfo.getLoginHandle() == ipcData.getLoginHandle()) {
            ipcData.setConnected(false);
            ipcData.setConnecting(false);
            ipcSettingIpcIpLine.setVisibility(View.GONE);
            ipcSettingIpcIp.setVisibility(View.GONE);
            ipcSettingIpcIpText.setVisibility(View.GONE);
            ipcPasswordText.setAlpha(0.5f);
            ipcPasswordNor.setAlpha(0.5f);
            ipcSettingMotionLayout.setVisibility(View.GONE);
            ipcSettingFunLayout.setVisibility(View.GONE);
            ipcFormatLayout.setVisibility(View.GONE);
            ipcOfflineLayout.setVisibility(View.VISIBLE);
            ipcSettingIpcStatusText.setLocalText(getResources().getString(
                    R.string.ipc_off_online));
        }
    }



}
