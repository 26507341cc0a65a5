/*
 * Looks up each view of IPCDaHuaSettingFragment by id in the given root, casts it to its field's
 * type and stores it on the fragment. For the six clickable views it also attaches a listener that
 * calls the fragment's handler. Those six views are also kept here, so unbind can detach their
 * listeners. The root must already hold the inflated layout. unbind may run only once, and
 * afterwards every field it set on the fragment is null.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

/**
 * Binds the views and click handlers of IPCDaHuaSettingFragment; the fragment's unbinder releases
 * them.
 */
public class IPCDaHuaSettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as released.
     */
    private IPCDaHuaSettingFragment target;

    /**
     * Views with click listeners, held only so unbind can remove those listeners.
     */
    private View commonBarBackView;
    private View ipcPasswordTextView;
    private View ipcPasswordNorView;
    private View ipcSettingIpcPasswordView;
    private View ipcWaveView;
    private View syncTimezoneTextView;

    public IPCDaHuaSettingFragment_ViewBinding(final IPCDaHuaSettingFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into its field, kept in its
        // own holder and given its listener.
        View view;
        // Throws, with a message that names the field and method, if the root lacks this id. A
        // wrong view type fails the same way in castView.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished being handled, so a fast double tap calls toClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        // Display-only views are found and cast in one step and get no listener. A missing id or a
        // wrong type throws with the named field.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.ipcSettingDetail = Utils.findRequiredViewAsType(source, R.id.ipc_setting_detail, "field 'ipcSettingDetail'", LocalTextView.class);
        target.ipcSettingIpcPidText = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_pid_text, "field 'ipcSettingIpcPidText'", TextView.class);
        target.ipcSettingIpcPid = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_pid, "field 'ipcSettingIpcPid'", LocalTextView.class);
        target.ipcSettingIpcIpText = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_ip_text, "field 'ipcSettingIpcIpText'", TextView.class);
        target.ipcSettingIpcIp = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_ip, "field 'ipcSettingIpcIp'", LocalTextView.class);
        target.formatText = Utils.findRequiredViewAsType(source, R.id.format_text, "field 'formatText'", LocalTextView.class);
        target.videoQualityText = Utils.findRequiredViewAsType(source, R.id.video_quality_text, "field 'videoQualityText'", LocalTextView.class);
        target.videoQualityBtn = Utils.findRequiredViewAsType(source, R.id.video_quality_btn, "field 'videoQualityBtn'", IOSSwitch.class);
        target.ipcSettingIpcPidLayout = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_pid_layout, "field 'ipcSettingIpcPidLayout'", RelativeLayout.class);
        // Bound as a plain View, so no cast is made.
        target.ipcSettingIpcIpLine = Utils.findRequiredView(source, R.id.ipc_setting_ipc_ip_line, "field 'ipcSettingIpcIpLine'");
        target.motionDetectText = Utils.findRequiredViewAsType(source, R.id.motion_detect_text, "field 'motionDetectText'", LocalTextView.class);
        target.motionDetectBtn = Utils.findRequiredViewAsType(source, R.id.motion_detect_btn, "field 'motionDetectBtn'", IOSSwitch.class);
        target.playRecordText = Utils.findRequiredViewAsType(source, R.id.play_record_text, "field 'playRecordText'", LocalTextView.class);
        target.readCurrentText = Utils.findRequiredViewAsType(source, R.id.read_current_text, "field 'readCurrentText'", LocalTextView.class);
        target.generateNewText = Utils.findRequiredViewAsType(source, R.id.generate_new_text, "field 'generateNewText'", LocalTextView.class);
        target.ipcSettingIpcStatus = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_status, "field 'ipcSettingIpcStatus'", LocalTextView.class);
        target.ipcSettingIpcStatusText = Utils.findRequiredViewAsType(source, R.id.ipc_setting_ipc_status_text, "field 'ipcSettingIpcStatusText'", LocalTextView.class);
        target.ipcSettingAdvancesetting = Utils.findRequiredViewAsType(source, R.id.ipc_setting_advancesetting, "field 'ipcSettingAdvancesetting'", LocalTextView.class);
        target.ipcSettingFunLayout = Utils.findRequiredViewAsType(source, R.id.ipc_setting_fun_layout, "field 'ipcSettingFunLayout'", LinearLayout.class);
        // The text, its icon and the value all lead to toChangePassword, so a tap on any of the
        // three does the same thing.
        view = Utils.findRequiredView(source, R.id.ipc_password_text, "field 'ipcPasswordText' and method 'toChangePassword'");
        target.ipcPasswordText = Utils.castView(view, R.id.ipc_password_text, "field 'ipcPasswordText'", TextView.class);
        ipcPasswordTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.ipc_password_nor, "field 'ipcPasswordNor' and method 'toChangePassword'");
        target.ipcPasswordNor = Utils.castView(view, R.id.ipc_password_nor, "field 'ipcPasswordNor'", ImageView.class);
        ipcPasswordNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.ipc_setting_ipc_password, "field 'ipcSettingIpcPassword' and method 'toChangePassword'");
        target.ipcSettingIpcPassword = Utils.castView(view, R.id.ipc_setting_ipc_password, "field 'ipcSettingIpcPassword'", LocalTextView.class);
        ipcSettingIpcPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangePassword();
            }
        });
        target.ipcSettingMotionLayout = Utils.findRequiredViewAsType(source, R.id.ipc_setting_motion_layout, "field 'ipcSettingMotionLayout'", LinearLayout.class);
        // The wave view is itself the tap target for toWave; its layout below is bound without a
        // listener.
        view = Utils.findRequiredView(source, R.id.ipc_wave, "field 'ipcWave' and method 'toWave'");
        target.ipcWave = Utils.castView(view, R.id.ipc_wave, "field 'ipcWave'", LocalTextView.class);
        ipcWaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWave();
            }
        });
        target.ipcWaveLayout = Utils.findRequiredViewAsType(source, R.id.ipc_wave_layout, "field 'ipcWaveLayout'", LinearLayout.class);
        target.ipcFormatLayout = Utils.findRequiredViewAsType(source, R.id.ipc_format_layout, "field 'ipcFormatLayout'", LinearLayout.class);
        target.ipcOfflineText = Utils.findRequiredViewAsType(source, R.id.ipc_offline_text, "field 'ipcOfflineText'", LocalTextView.class);
        target.ipcOfflineIcon = Utils.findRequiredViewAsType(source, R.id.ipc_offline_icon, "field 'ipcOfflineIcon'", ImageView.class);
        target.ipcOfflineLayout = Utils.findRequiredViewAsType(source, R.id.ipc_offline_layout, "field 'ipcOfflineLayout'", LinearLayout.class);
        target.horizontalFlipText = Utils.findRequiredViewAsType(source, R.id.horizontal_flip_text, "field 'horizontalFlipText'", LocalTextView.class);
        target.horizontalFlipBtn = Utils.findRequiredViewAsType(source, R.id.horizontal_flip_btn, "field 'horizontalFlipBtn'", IOSSwitch.class);
        target.verticalFliptText = Utils.findRequiredViewAsType(source, R.id.vertical_flipt_text, "field 'verticalFliptText'", LocalTextView.class);
        target.verticalFlipBtn = Utils.findRequiredViewAsType(source, R.id.vertical_flip_btn, "field 'verticalFlipBtn'", IOSSwitch.class);
        // The sync-timezone text is itself the tap target for syncTimezone.
        view = Utils.findRequiredView(source, R.id.sync_timezone_text, "field 'syncTimezoneText' and method 'syncTimezone'");
        target.syncTimezoneText = Utils.castView(view, R.id.sync_timezone_text, "field 'syncTimezoneText'", LocalTextView.class);
        syncTimezoneTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.syncTimezone();
            }
        });
        target.ipcWifiSetting = Utils.findRequiredViewAsType(source, R.id.ipc_wifi_setting, "field 'ipcWifiSetting'", LocalTextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below can still reach the
        // fragment.
        IPCDaHuaSettingFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later call.
        this.target = null;

        // Dropping every view reference lets the fragment outlive its view without holding on to
        // it.
        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.ipcSettingDetail = null;
        target.ipcSettingIpcPidText = null;
        target.ipcSettingIpcPid = null;
        target.ipcSettingIpcIpText = null;
        target.ipcSettingIpcIp = null;
        target.formatText = null;
        target.videoQualityText = null;
        target.videoQualityBtn = null;
        target.ipcSettingIpcPidLayout = null;
        target.ipcSettingIpcIpLine = null;
        target.motionDetectText = null;
        target.motionDetectBtn = null;
        target.playRecordText = null;
        target.readCurrentText = null;
        target.generateNewText = null;
        target.ipcSettingIpcStatus = null;
        target.ipcSettingIpcStatusText = null;
        target.ipcSettingAdvancesetting = null;
        target.ipcSettingFunLayout = null;
        target.ipcPasswordText = null;
        target.ipcPasswordNor = null;
        target.ipcSettingIpcPassword = null;
        target.ipcSettingMotionLayout = null;
        target.ipcWave = null;
        target.ipcWaveLayout = null;
        target.ipcFormatLayout = null;
        target.ipcOfflineText = null;
        target.ipcOfflineIcon = null;
        target.ipcOfflineLayout = null;
        target.horizontalFlipText = null;
        target.horizontalFlipBtn = null;
        target.verticalFliptText = null;
        target.verticalFlipBtn = null;
        target.syncTimezoneText = null;
        target.ipcWifiSetting = null;

        // Each listener is removed so the view no longer refers back to the fragment, and then
        // this holder's reference is dropped too.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        ipcPasswordTextView.setOnClickListener(null);
        ipcPasswordTextView = null;
        ipcPasswordNorView.setOnClickListener(null);
        ipcPasswordNorView = null;
        ipcSettingIpcPasswordView.setOnClickListener(null);
        ipcSettingIpcPasswordView = null;
        ipcWaveView.setOnClickListener(null);
        ipcWaveView = null;
        syncTimezoneTextView.setOnClickListener(null);
        syncTimezoneTextView = null;
    }
}
