/*
 * Lists the user's hubs by name from the cloud and, when one is tapped, makes it the current hub.
 * The list request runs under a loading screen that either callback closes. show fills the list,
 * and its tap handler then does several things in turn: it stores the full list on the account,
 * saves it, switches the current device id, starts a full data reload and closes the page.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.UserMainDevice;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's hubs; a tap makes one the current hub and reloads its data.
 */
public class MyDeviceFragment extends BaseFragment {
    private ListView list;

    public static MyDeviceFragment newInstance() {
        return new MyDeviceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_device_layout, container, false);
        LocalTextView back = view.findViewById(R.id.common_bar_back);
        back.setLocalText(getString(R.string.Back));
        back.setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.my_devices));
        list = view.findViewById(R.id.my_device_list);
        // Both callbacks close this screen, so a reply of either kind ends the wait.
        showTimeOutLoadinFramgment();
        ApiClient.getApi().getUserMainDeviceList().enqueue(new Callback<UserMainDevice>() {
            @Override
            public void onResponse(Call<UserMainDevice> call, Response<UserMainDevice> response) {
                closeLoadingFragment();
                if (response.body() == null) { // an HTTP error has no body
                    showErrorToast();
                    return;
                }
                show(response.body().getResult());
            }

            @Override
            public void onFailure(Call<UserMainDevice> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
        return view;
    }

    private void show(final List<LoginResponse.ResultBean.DeviceBean> devices) {
        List<String> names = new ArrayList<>();
        // Names are listed in the reply's order, so a row's position is also the index into
        // devices for the tap handler.
        for (LoginResponse.ResultBean.DeviceBean device : devices) names.add(device.getName());
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.my_device_item, R.id.my_device_name, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The whole reply replaces the account's device list before the id switch, so the
            // stored list matches the one just shown.
            UserManager.getInstance().getUser().getResult().setDevice(devices);
            UserManager.getInstance().saveUser();
            UserManager.getInstance().setCurrentDeviceId(devices.get(position).getDeviceid());
            // A new loading screen goes up as the reload starts, and this page is removed right
            // after, without waiting for the reload.
            showTimeOutLoadinFramgment();
            UserManager.getInstance().getAllData();
            removeSelf();
        });
    }
}
