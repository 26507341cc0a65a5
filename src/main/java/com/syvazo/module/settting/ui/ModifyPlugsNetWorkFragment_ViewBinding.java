/*
 * Binds ModifyPlugsNetWorkFragment's views from its inflated layout and wires five of them to
 * click handlers, then reverses both on unbind. The constructor runs during ButterKnife.bind in
 * the fragment's onCreateView, so every field is set before initData reads it. Each clickable view
 * is stored here as well as on the fragment so unbind can remove its listener. unbind may be
 * called once; afterwards all eleven bound fragment fields are null.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ModifyPlugsNetWorkFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private ModifyPlugsNetWorkFragment target;

    /**
     * These five fields keep every view that got a click listener, matching the five
     * setOnClickListener(null) calls in unbind.
     */
    private View viewCommonBarBack;

    private View viewCommonBarLeftIcon;

    private View viewModifyPlugsSendWave;

    private View viewIpcWifiPasswordIcon;

    private View viewIpcWifiRepasswordIcon;

    public ModifyPlugsNetWorkFragment_ViewBinding(final ModifyPlugsNetWorkFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws from findRequiredView with the quoted description in the message, so
        // a layout lacking any of these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        // The left icon calls toSave, which validates and then calls toNext, the same handler as
        // the send button bound below.
        view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon' and method 'toSave'");
        target.commonBarLeftIcon = Utils.castView(view, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
        viewCommonBarLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        target.modifyPlugsTitle = Utils.findRequiredViewAsType(source, R.id.modify_plugs_title, "field 'modifyPlugsTitle'", LocalTextView.class);
        target.modifyPlugsSsid = Utils.findRequiredViewAsType(source, R.id.modify_plugs_ssid, "field 'modifyPlugsSsid'", EditText.class);
        target.modifyPlugsPassword = Utils.findRequiredViewAsType(source, R.id.modify_plugs_password, "field 'modifyPlugsPassword'", EditText.class);
        target.modifyPlugsRePassword = Utils.findRequiredViewAsType(source, R.id.modify_plugs_re_password, "field 'modifyPlugsRePassword'", EditText.class);
        // While the fragment's Rx subscription keeps this button disabled, its clicks do not reach
        // toNext; toNext still re-checks the form itself.
        view = Utils.findRequiredView(source, R.id.modify_plugs_send_wave, "field 'modifyPlugsSendWave' and method 'toNext'");
        target.modifyPlugsSendWave = Utils.castView(view, R.id.modify_plugs_send_wave, "field 'modifyPlugsSendWave'", LocalCustomButton.class);
        viewModifyPlugsSendWave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
        // The two visibility icons differ: toShowNextPassword toggles both password fields,
        // toShowConfirmPassword only the confirmation field.
        view = Utils.findRequiredView(source, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon' and method 'toShowNextPassword'");
        target.ipcWifiPasswordIcon = Utils.castView(view, R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon'", ImageView.class);
        viewIpcWifiPasswordIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShowNextPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon' and method 'toShowConfirmPassword'");
        target.ipcWifiRepasswordIcon = Utils.castView(view, R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon'", ImageView.class);
        viewIpcWifiRepasswordIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShowConfirmPassword();
            }
        });
        // wifiRemember has no click handler; its checked state is read only when toNext runs.
        target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ModifyPlugsNetWorkFragment target = this.target;
        // Throws on a second call rather than dereferencing listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeftIcon = null;
        target.modifyPlugsTitle = null;
        target.modifyPlugsSsid = null;
        target.modifyPlugsPassword = null;
        target.modifyPlugsRePassword = null;
        target.modifyPlugsSendWave = null;
        target.ipcWifiPasswordIcon = null;
        target.ipcWifiRepasswordIcon = null;
        target.wifiRemember = null;

        // Detaching the listeners drops their references to the fragment, which each one holds
        // through the captured target.
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBarLeftIcon.setOnClickListener(null);
        viewCommonBarLeftIcon = null;
        viewModifyPlugsSendWave.setOnClickListener(null);
        viewModifyPlugsSendWave = null;
        viewIpcWifiPasswordIcon.setOnClickListener(null);
        viewIpcWifiPasswordIcon = null;
        viewIpcWifiRepasswordIcon.setOnClickListener(null);
        viewIpcWifiRepasswordIcon = null;
    }
}
