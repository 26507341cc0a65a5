package com.syvazo.util;

import com.burg.protect.R;
import com.codec.HexCodec;
import com.google.gson.Gson;
import com.syvazo.SyvaZoApplication;
import com.syvazo.api.ApiClient;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MultiDataEntry;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user, kept across starts in LocalStorage ("user_key"), its current hub (the index
 * "current_device" into its hubs) and that hub's data.
 */
public class UserManager {
    private static final String USER_KEY = "user_key";
    private static UserManager instance;
    private static final String CURRENT_DEVICE = "current_device";
    private static final String PUSH_ALIAS = "push_alias";
    private LoginResponse user;
    private MultiDataEntry multiDataEntry;

    public static synchronized UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    public LoginResponse getUser() {
        if (user == null) {
            String saved = LocalStorage.SGet(USER_KEY);
            if (saved != null) user = new Gson().fromJson(saved, LoginResponse.class);
        }
        return user;
    }

    public void setUser(LoginResponse user) {
        this.user = user;
    }

    public void saveUser() {
        if (user == null) LocalStorage.Delete(USER_KEY);
        else LocalStorage.SPut(USER_KEY, user);
    }

    /** Forgets the saved user and what belongs to it. */
    public void clearDB() {
        LocalStorage.Delete(USER_KEY);
        LocalStorage.Delete(CURRENT_DEVICE);
        LocalStorage.Delete("token");
        multiDataEntry = null;
    }

    /** Keeps the push alias (the uid) under which this phone gets the user's pushes. */
    public void setAlias(String uid) {
        LocalStorage.Put(PUSH_ALIAS, uid);
    }

    /** Forgets the push alias: no more pushes for the logged-out user. */
    public void unSetAlias() {
        LocalStorage.Delete(PUSH_ALIAS);
    }

    private LoginResponse.ResultBean.DeviceBean currentDevice() {
        if (getUser() == null || user.getResult().getDevice() == null) return null;
        List<LoginResponse.ResultBean.DeviceBean> devices = user.getResult().getDevice();
        int index = LocalStorage.Num(CURRENT_DEVICE);
        if (devices.isEmpty()) return null;
        return devices.get(index < devices.size() ? index : 0);
    }

    public String getCurrentDeviceId() {
        LoginResponse.ResultBean.DeviceBean device = currentDevice();
        return device == null ? null : device.getDeviceid();
    }

    public String getCurrentDeviceName() {
        LoginResponse.ResultBean.DeviceBean device = currentDevice();
        return device == null ? "" : device.getName();
    }

    /** Makes the user's hub of that id the current one; false when the user has none such. */
    public boolean setCurrentDeviceId(String deviceId) {
        List<LoginResponse.ResultBean.DeviceBean> devices = getUser() == null ? null : user.getResult().getDevice();
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (devices.get(i).getDeviceid().equals(deviceId)) {
                LocalStorage.Put(CURRENT_DEVICE, i);
                return true;
            }
        }
        return false;
    }

    public MultiDataEntry getMultiDataEntry() {
        return multiDataEntry;
    }

    /** Loads the current hub's data, then posts GetAllDataEvent. */
    public void getAllData() {
        ApiClient.getApi().getAllData(getCurrentDeviceId()).enqueue(new Callback<MultiDataEntry>() {
            @Override
            public void onResponse(Call<MultiDataEntry> call, Response<MultiDataEntry> response) {
                // An HTTP error has no body: the data stays as it was, and the load failed.
                if (response.body() != null) multiDataEntry = response.body();
                EventBus.getDefault().post(new GetAllDataEvent(response.body() != null));
            }

            @Override
            public void onFailure(Call<MultiDataEntry> call, Throwable t) {
                EventBus.getDefault().post(new GetAllDataEvent(false));
            }
        });
    }

    /** Renames the user's hub of that id, in memory (saveUser keeps it). */
    public void changeDeviceNameById(String deviceId, String name) {
        List<LoginResponse.ResultBean.DeviceBean> devices = getUser() == null ? null : user.getResult().getDevice();
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (devices.get(i).getDeviceid().equals(deviceId)) devices.get(i).setName(name);
        }
    }

    /**
     * Accessory types: an official accessory's code (HexCodec.str64ToHexStr) holds its type key in
     * hex digits 1-2; one that is not official is given its type key. The keys and their names are
     * the string arrays plug_type_keys and plug_type_names.
     */
    public boolean checkHasKey(String key) {
        return Arrays.asList(typeKeys()).contains(key);
    }

    /** The type name of a type key; "" for an unknown one. */
    public String getSType(String stype) {
        int index = Arrays.asList(typeKeys()).indexOf(stype);
        return index < 0 ? "" : SyvaZoApplication.getAppContext().getResources().getStringArray(R.array.plug_type_names)[index];
    }

    /** The type name of an official accessory's code; "" when the code is no such code. */
    public String getSTypeByID(String id) {
        return getSType(typeKeyOf(id));
    }

    /** Whether the code is an official wireless siren's. */
    public boolean checkIsSiren(String id) {
        return SIREN_TYPE.equals(typeKeyOf(id));
    }

    private static final String SIREN_TYPE = "21";

    private static String typeKeyOf(String id) {
        try {
            return HexCodec.str64ToHexStr(id).substring(1, 3);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String[] typeKeys() {
        return SyvaZoApplication.getAppContext().getResources().getStringArray(R.array.plug_type_keys);
    }
}
