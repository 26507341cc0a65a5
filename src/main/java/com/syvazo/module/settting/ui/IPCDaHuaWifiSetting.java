/*
 * Shows and edits a camera's Wi-Fi network name and password through the camera's network SDK.
 * onCreateView builds the bar and the two fields, then starts a background task that fetches the
 * "WLan" config into a char buffer, parses it into a CFG_WLAN_INFO and puts its ssid into the name
 * field on the UI thread. The bar's left icon runs save, which packs the two typed values into a
 * new CFG_WLAN_INFO and writes it back in a second background task. setData must be called before
 * the view is created, because both tasks read the login handle from ipcData.
 */
package com.syvazo.module.settting.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.burg.protect.R;
import com.company.NetSDK.CFG_WLAN_INFO;
import com.company.NetSDK.INetSDK;
import com.syvazo.model.IPCData;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

/**
 * The Wi-Fi a camera joins: its network's name and password, read from the camera's config when
 * the screen opens and written back on save.
 */
public class IPCDaHuaWifiSetting extends BaseFragment {
    /**
     * Set by setData and read by both background tasks for the login handle; save also takes the
     * channel from it.
     */
    private IPCData ipcData;
    private EditText ssid;
    private EditText password;

    public static IPCDaHuaWifiSetting newInstance() {
        return new IPCDaHuaWifiSetting();
    }

    public void setData(IPCData ipcData) {
        this.ipcData = ipcData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipc_wifi_setting_layout, container, false);
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText("Wifi Setting");
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        view.findViewById(R.id.common_bar_left_icon).setOnClickListener(v -> save());
        ssid = view.findViewById(R.id.ipc_wifi_ssid);
        password = view.findViewById(R.id.ipc_wifi_password);
        new AsyncTask<Void, Void, CFG_WLAN_INFO>() {
            @Override
            protected CFG_WLAN_INFO doInBackground(Void... params) {
                char[] buffer = new char[10240];
                CFG_WLAN_INFO wlan = new CFG_WLAN_INFO();
                // ParseData runs only if GetNewDevConfig returns true, so read is true only when
                // the fetch and the parse both succeed; otherwise onPostExecute gets null.
                boolean read = INetSDK.GetNewDevConfig(ipcData.getLoginHandle(), "WLan", 0, buffer, buffer.length, new Integer(0), 5000)
                        && INetSDK.ParseData("WLan", buffer, wlan, null);
                return read ? wlan : null;
            }

            @Override
            protected void onPostExecute(CFG_WLAN_INFO wlan) {
                // A failed read leaves the field unchanged; only the ssid is filled, never the
                // password.
                if (wlan != null && ssid != null) ssid.setText(wlan.ssid);
            }
        }.execute();
        return view;
    }

    private void save() {
        // Both values are copied from the fields here on the UI thread, so the background task
        // never touches a view.
        final CFG_WLAN_INFO wlan = new CFG_WLAN_INFO();
        wlan.ssid = ssid.getText().toString();
        wlan.password = password.getText().toString();
        showTimeOutLoadinFramgmentWithErrorAlert();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                char[] buffer = new char[10240];
                // SetNewDevConfig runs only when packing succeeded, so false means either step
                // failed.
                return INetSDK.PacketData("WLan", wlan, buffer, buffer.length)
                        && INetSDK.SetNewDevConfig(ipcData.getLoginHandle(), "WLan", ipcData.getChannel(), buffer, buffer.length, new Integer(0), new Integer(0), 5000);
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // The loading view shown before the task is closed on both outcomes.
                closeLoadingFragment();
                if (done) {
                    showSuccess();
                    removeSelf();
                } else {
                    showErrorToast();
                }
            }
        }.execute();
    }
}
