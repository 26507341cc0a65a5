/*
 * Edits one accessory's display name and starts adding or deleting it. initData reads the fragment
 * arguments into the title, type, id, network and siren rows. toSave and toDeleteItem send
 * Retrofit requests, each tagged with a fresh message id kept in messageId. For plug ids the HTTP
 * reply only handles failure: the real outcome arrives later as a DeviceResultEvent on the
 * EventBus and is matched by that message id. Ids longer than 10 characters take camera endpoints,
 * whose HTTP body carries the status directly. The EventBus registration in onCreateView must stay
 * paired with the unregistration in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.codec.HexCodec;
import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.JsonUtils;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.AddPlugsBuilder;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows either an official device, whose "id" argument is JSON code data, or a non-official one,
 * which has a plain id plus an "stype" argument. Whether it adds or renames depends on the "isAdd"
 * argument.
 */
public class ModifyPlugsFragment extends BaseFragment {

    /**
     * Optional host hook. onChangeName gets the new name after a confirmed rename; onDeletePlug
     * gets this fragment's id after a confirmed delete.
     */
    public interface PlugActionCallback {

        void onChangeName(String name);

        void onDeletePlug(String pid);
    }

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;

    @BindView(R.id.modify_plugs_network)
    LocalTextView modifyPlugsNetwork;
    @BindView(R.id.siren_setting)
    LocalTextView sirenSetting;

    @BindView(R.id.modify_name_delete)
    LocalCustomButton modifyNameDelete;

    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;

    /**
     * The working id. For official devices it is the "id" field taken out of the JSON argument, or
     * the raw argument if parsing fails. A length above 10 sends every action down the camera
     * paths.
     */
    private String id;
    /**
     * Siren settings string from the "sirendata" argument. It is replaced when a matching
     * SET_WIRELESS_SIREN_ADVANCED_SETTING event arrives, and toSave fills in a default when
     * adding.
     */
    private String sirenData;
    /**
     * JSON code data sent with an add and read for the key in toNetWork. It stays null for
     * non-official devices and after a parse failure.
     */
    private String ipcData;

    private Unbinder unbinder;
    /**
     * Id of the last plug request, used to pick this fragment's results out of the shared
     * DeviceResultEvent stream. changeIPCName uses its own local id and does not set this.
     */
    private String messageId;
    private PlugActionCallback callBack;


    /**
     * @param name     插座名字
     * @param id       插座id
     * @param isAdd    是否是添加
     * @param isoffical 是否是官方插座
     */
    public static ModifyPlugsFragment newInstance(String name, String id, boolean isAdd, boolean delete, boolean isoffical, boolean iswave) {
        // The only factory that sets "delete" and "iswave". The other factories leave both unset,
        // so Bundle.getBoolean reads them as false: no delete button, and no network row on the
        // path without "t".
        ModifyPlugsFragment fragment = new ModifyPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", isAdd);
        //delete为是否添加删除按钮
        bundle.putBoolean("delete", delete);
        bundle.putBoolean("isoffical", isoffical);
        bundle.putBoolean("iswave", iswave);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * @param name     插座名字
     * @param id       插座id
     * @param isAdd    是否是添加
     * @param isoffical 是否是官方插座
     */
    public static ModifyPlugsFragment newInstance(String name, String id, boolean isAdd, boolean isoffical) {
        // Same as the first factory, but without the delete button or wave flag.
        ModifyPlugsFragment fragment = new ModifyPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putBoolean("isoffical", isoffical);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param name     插座名字
     * @param id       插座id
     * @param isAdd    是否是添加
     * @param isoffical 是否是官方插座
     */
    public static ModifyPlugsFragment newInstance(String name, String id, boolean isAdd, String sirenData, boolean isoffical) {
        // Carries siren data, which the siren settings screen receives and an add request sends.
        ModifyPlugsFragment fragment = new ModifyPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putString("sirendata", sirenData);
        bundle.putBoolean("isoffical", isoffical);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Rename screen for a non-official device. Its "stype" becomes the shown type, and the id row
     * is hidden.
     */
    public static ModifyPlugsFragment newChangeNotOfficalInstance(String name, String id, String type) {
        ModifyPlugsFragment fragment = new ModifyPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", false);
        bundle.putBoolean("isoffical", false);
        bundle.putString("stype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Add screen for a non-official device. toSave sends it to the non-official add endpoint.
     */
    public static ModifyPlugsFragment newAddNotOfficalInstance(String name, String id, String type) {
        ModifyPlugsFragment fragment = new ModifyPlugsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", true);
        bundle.putBoolean("isoffical", false);
        bundle.putString("stype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before initData runs, because initData writes to the bound fields.
        View view = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is what routes DeviceResultEvents into onEventMainThread.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        modifyPlugsInput.setHint(StringUtils.localize(getResources().getString(R.string.modifyaccessoryhint)));
        modifyNameDelete.setLocalText(getResources().getString(R.string.change_permission_delete));
        // This local shadows the field. The field is assigned the raw argument first so it has a
        // value even if JSON parsing below fails.
        String id = getArguments().getString("id");
        boolean isoffical = getArguments().getBoolean("isoffical");
        sirenData = getArguments().getString("sirendata");
        if (getArguments().getBoolean("delete")) {
            modifyNameDelete.setVisibility(View.VISIBLE);
        } else {
            modifyNameDelete.setVisibility(View.GONE);
        }
        this.id = id;
        // Official path: the argument is parsed as JSON. Any exception inside, such as non-JSON
        // text, a missing "wave" or a non-hex "t", hides the network row and clears ipcData.
        if (isoffical) {
            try {
                JSONObject jsonObject = new JSONObject(id);
                this.id = jsonObject.getString("id");
                // Without a "t" field the argument itself becomes ipcData. The network row then
                // shows only when "wave" is 1 and the "iswave" argument is true.
                if (TextUtils.isEmpty(JsonUtils.getString(jsonObject, "t"))) {
                    ipcData = id;

                    if (jsonObject.getInt("wave") == 1 && getArguments().getBoolean("iswave")) {
                        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.modify_plugs_network));
                        modifyPlugsHint.setVisibility(View.GONE);
                    } else {
                        modifyPlugsNetwork.setVisibility(View.GONE);
                        modifyPlugsHint.setLocalText(getResources().getString(R.string.modify_plugs_hint));
                        // The hint stays hidden in both branches. Here only its text is set.
                        modifyPlugsHint.setVisibility(View.GONE);
                    }
                } else {
                    JSONObject resultData = new JSONObject();
                    resultData.put("key", JsonUtils.getString(jsonObject, "key"));
                    resultData.put("id", JsonUtils.getString(jsonObject, "id"));
                    // "t" is read as hex, turned into binary and left-padded to five digits. The
                    // digits map, from left to right, onto move, monitor, talk, wifi and wave.
                    // Example: "13" is 19, which is "10011", giving move 1, monitor 0, talk 0,
                    // wifi 1, wave 1. Values above 31 give more than five digits, and only the
                    // leftmost five are read.
                    String binaryString = Integer.toBinaryString(Integer.valueOf(JsonUtils.getString(jsonObject, "t"), 16));
                    while (binaryString.length() < 5) {
                        binaryString = "0" + binaryString;
                    }
                    if (binaryString.charAt(0) == '1') {
                        resultData.put("move", 1);
                    } else {
                        resultData.put("move", 0);
                    }
                    if (binaryString.charAt(1) == '1') {
                        resultData.put("monitor", 1);
                    } else {
                        resultData.put("monitor", 0);
                    }
                    if (binaryString.charAt(2) == '1') {
                        resultData.put("talk", 1);
                    } else {
                        resultData.put("talk", 0);
                    }
                    if (binaryString.charAt(3) == '1') {
                        resultData.put("wifi", 1);
                    } else {
                        resultData.put("wifi", 0);
                    }
                    if (binaryString.charAt(4) == '1') {
                        resultData.put("wave", 1);
                    } else {
                        resultData.put("wave", 0);
                    }
                    // The rebuilt flags replace the raw argument as ipcData, so an add request
                    // sends this normalized form.
                    ipcData = resultData.toString();
                    if (resultData.getInt("wave") == 1) {
                        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.modify_plugs_network));
                    } else {
                        modifyPlugsNetwork.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                modifyPlugsNetwork.setVisibility(View.GONE);
                ipcData = null;
            }
            // An id that is not a recognized plug but is longer than 10 characters is labelled as
            // a camera. A short unrecognized id shows the illegal-id toast and closes the screen.
            if (checkIsPlugs()) {
                String typeText = UserManager.getInstance().getSTypeByID(this.id);
                modifyPlugsType.setLocalText(typeText);
            } else {
                if (this.id.length() > 10) {
                    modifyPlugsType.setLocalText("IP Camera");
                } else {
                    showToast(getResources().getString(R.string.illegal_ID));
                    removeSelf();
                }
            }
            //安防模块插座的显示情况
            if (UserManager.getInstance().checkIsSiren(this.id) && !getArguments().getBoolean("isAdd")) {
                sirenSetting.setLocalText(getResources().getString(R.string.siren_setting));
                sirenSetting.setVisibility(View.VISIBLE);
            } else {
                sirenSetting.setVisibility(View.GONE);
            }
            modifyPlugsId.setText("ID:" + this.id);
            if (!TextUtils.isEmpty(getArguments().getString("name"))) {
                modifyPlugsInput.setText(getArguments().getString("name"));
            }
        } else {
            // Non-official devices have no id row, network row or siren row; the type label comes
            // from "stype".
            modifyPlugsNetwork.setVisibility(View.GONE);
            modifyPlugsId.setVisibility(View.GONE);
            sirenSetting.setVisibility(View.GONE);
            modifyPlugsType.setLocalText(UserManager.getInstance().getSType(getArguments().getString("stype")));
            if (!TextUtils.isEmpty(getArguments().getString("name"))) {
                modifyPlugsInput.setText(getArguments().getString("name"));
            }
        }

    }

    /**
     * Returns true only if the id decodes to an 11- or 15-character hex string whose first
     * character parses as a decimal digit and whose characters 1–2 form a type key UserManager
     * knows. A hex letter in first place makes parseInt throw. Every exception, including a failed
     * decode, yields false.
     */
    public boolean checkIsPlugs() {
        try {
            String hex = HexCodec.str64ToHexStr(id);
            if (hex.length() != 11 && hex.length() != 15) {
                return false;
            }
            String typeKey = hex.substring(1, 3);
            int pt = Integer.parseInt(hex.substring(0, 1));
            if (pt >= 0 && pt <= 9) {
                if (UserManager.getInstance().checkHasKey(typeKey)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        // The boolean is passed on to the delegate activity's removal method.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }


    @OnClick(R.id.modify_plugs_network)
    public void toNetWork() {
        // The device's key (from its code data) goes along, as IPCDaHuaSettingFragment passes a
        // camera's.
        String key = "";
        try {
            key = JsonUtils.getString(new JSONObject(ipcData), "key");
        } catch (Exception e) {
            // no code data, so no key
        }
        // False is passed on to the network screen's factory, together with the id and key.
        getDelegateActivity().addCommonFragment(ModifyPlugsNetWorkFragment.newInstance(id, false, key));
    }


    @OnClick(R.id.siren_setting)
    public void toSirenSetting() {
        // Passes the current sirenData, which may already have been updated by a siren settings
        // event since the screen opened.
        getDelegateActivity().addCommonFragment(SirenSettingFragment.newInstance(sirenData, id));
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // An empty name does nothing: no loading dialog and no request.
        if (TextUtils.isEmpty(modifyPlugsInput.getText())) {
            return;
        }
        showLoadingFragment(0, "");
        if (getArguments().getBoolean("isAdd")) {
            //如果是摄像头则调用摄像头的添加接口
            if (this.id.length() > 10) {
                addIpcCamera();
            } else {
                messageId = MessageIdUtils.getMessageId();
                String did = "";
                // plugid starts as the full id. For non-official ids it becomes the first four
                // characters. If the id is shorter than four, substring throws and plugid keeps
                // the full id.
                String plugid = this.id;
                try {
                    if (getArguments().getBoolean("isoffical")) {
                        // Official devices send the hex decoding of the id as the decode id, with
                        // the original id as plugid.
                        did = HexCodec.str64ToHexStr(id);
                    } else {
                        did = this.id;
                        plugid = did.substring(0, 4);
                    }
                } catch (Exception e) {
                    // keep whatever id was decoded so far
                }
                if (TextUtils.isEmpty(sirenData)) {
                    //默认设置
                    sirenData = "0,0,0,1,0,2,1,1,10,10";
                }
                // The builder collects user, device token, code data, message id, type, name and
                // siren settings. For non-official devices "stype" is set and ipcData is null; for
                // official ones the reverse usually holds.
                AddPlugsBuilder addPlugsBuilder = AddPlugsBuilder.newInstance()
                        .setUid(UserManager.getInstance().getUser().getResult().getUid())
                        .setDecodeid(did)
                        .setDeviceToken(UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken())
                        .setIpcData(ipcData)
                        .setMessageid(messageId)
                        .setPlugid(plugid)
                        .setsType(getArguments().getString("stype"))
                        .setPlugName(modifyPlugsInput.getText().toString())
                        .setSirenSetting(sirenData);
                if (getArguments().getBoolean("isoffical")) {
                    toAddOfficalPlugin(addPlugsBuilder);
                } else {
                    toAddNotOfficalPlugin(addPlugsBuilder);
                }
            }
        } else {
            if (this.id.length() > 10) {
                changeIPCName();
            } else {
                // A rename waits with the timeout loader. Plug renames are settled by the event
                // handler, camera renames by the HTTP reply.
                showTimeOutLoadinFramgmentWithErrorAlert();
                messageId = MessageIdUtils.getMessageId();
                if (getArguments().getBoolean("isoffical")) {
                    toChangeOfficalPluginName();
                } else {
                    toChangeOtherPluginName();
                }
            }

        }
    }

    /**
     * onResponse is empty because success arrives as a DeviceResultEvent with the same messageId,
     * handled in onEventMainThread. Only a transport failure is handled here.
     */
    public void toChangeOtherPluginName() {
        Call<StringResponseEntry> call = ApiClient.getApi().getChangeOtherPlugNameCall(UserManager.getInstance().getUser().getResult().getUid(), messageId
                , UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(), this.id
                , modifyPlugsInput.getText().toString());
        if (call != null) {
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }


    /**
     * Official counterpart of toChangeOtherPluginName, on a different endpoint. The outcome comes
     * back the same way, through the event handler.
     */
    public void toChangeOfficalPluginName() {
        Call<StringResponseEntry> call = ApiClient.getApi().getChangePlugNameCall(UserManager.getInstance().getUser().getResult().getUid(), messageId
                , UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(), this.id
                , modifyPlugsInput.getText().toString());
        if (call != null) {
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }

    /**
     * Any HTTP response, whatever its status, swaps the plain loader for the timeout loader. The
     * ADD_PLUGIN event matching messageId later closes it and decides success.
     */
    public void toAddNotOfficalPlugin(AddPlugsBuilder addPlugsBuilder) {

        Call<StringResponseEntry> call = ApiClient.getApi().getAddNotOfficalPlugsCmdCall(addPlugsBuilder);
        if (call != null) {
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeLoadingFragment();
                    showTimeOutLoadinFramgmentWithErrorAlert();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }


    /**
     * Official counterpart of toAddNotOfficalPlugin, with the same two-stage loading.
     */
    public void toAddOfficalPlugin(AddPlugsBuilder addPlugsBuilder) {

        Call<StringResponseEntry> call = ApiClient.getApi().getAddPlugsCmdCall(addPlugsBuilder);
        if (call != null) {
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeLoadingFragment();
                    showTimeOutLoadinFramgmentWithErrorAlert();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }


    @OnClick(R.id.modify_name_delete)
    public void toDeleteItem() {
        // Nothing is deleted until the user confirms. Camera ids go to deleteIPC; plug ids wait
        // for a DELETE_PLUGIN event with the new messageId.
        ConfirmDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.smart_plugs_list_delete_yes)).setCancel(getResources().getString(R.string.smart_plugs_list_delete_no)).setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm)).setOKListener(new ConfirmDialog.OkListener() {
            @Override
            public void onOkClick() {
                showLoadingFragment(0, "");
                if (id.length() > 10) {
                    deleteIPC();
                } else {
                    messageId = MessageIdUtils.getMessageId();
                    ApiClient.getApi().getDeletePlugsCmdCall(UserManager.getInstance().getUser().getResult().getUid(), messageId
                            , UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(), id).enqueue(new Callback<StringResponseEntry>() {
                        @Override
                        public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                        }

                        @Override
                        public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                            closeLoadingFragment();
                            showErrorToast();
                        }
                    });


                }
            }
        }).preBuilder().show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the views are unbound keeps late events from touching released
        // views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (callBack != null) {
            // Dropping the callback keeps a replies-after-close path from calling into a host
            // whose view is gone.
            callBack = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        // Result events from other screens' requests are ignored, because each request carries its
        // own message id.
        if (event.getMessageId().equals(messageId)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            if ("ADD_PLUGIN".equals(event.getCmdType())) {
                if (event.getStatus() == 1) {
                    removeSelf();
                } else if (event.getStatus() == -50) {
                    removeSelf();
                    showToast(getResources().getString(R.string.tiggle_has_plug));
                } else {
                    showErrorToast();
                }
            } else if ("SET_PLUGINDATA".equals(event.getCmdType())) {
                if (event.getStatus() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(event.getReslut());
                        // The confirmed name is taken from the device result rather than the input
                        // box. It is posted for other listeners before this screen closes.
                        String name = jsonObject.getString("plugin_item_name");
                        EventBus.getDefault().post(new PlugsNameChangeEvent(name));
                        removeSelf();
                        if (callBack != null) {
                            callBack.onChangeName(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showErrorToast();
                }
            } else if ("DELETE_PLUGIN".equals(event.getCmdType())) {

                // messageId was already matched above, so this check always passes here.
                if (event.getMessageId().equals(messageId)) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (event.getStatus() == 1) {
                        removeSelf();
                        showSuccess();
                        if (callBack != null) {
                            callBack.onDeletePlug(id);
                        }
                    } else {
                        showErrorToast();
                    }

                }

            }
        }
        // Handled regardless of messageId. sirenData changes only when the result's pluginid
        // equals this id, but a non-1 status shows the error toast whatever device it concerns.
        if (event.getCmdType().equals("SET_WIRELESS_SIREN_ADVANCED_SETTING")) {
            if (event.getStatus() == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(event.getReslut());
                    String pid = jsonObject.getString("pluginid");
                    if (id.equals(pid)) {
                        sirenData = jsonObject.getString("plugin_item_wireless_siren_advanced_setting");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showErrorToast();
            }
        }
    }

    public PlugActionCallback getCallBack() {
        return callBack;
    }

    /**
     * Set this after creating the fragment. onDestroyView clears it, so it has to be set again if
     * the view is recreated.
     */
    public void setCallBack(PlugActionCallback callBack) {
        this.callBack = callBack;
    }

    private void addIpcCamera() {
        // The message id is stored, but this add's outcome is read from the HTTP body, not from an
        // event.
        messageId = MessageIdUtils.getMessageId();
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("name", modifyPlugsInput.getText().toString());
            // The same id fills both "id" and "pid".
            postObject.put("id", id);
            postObject.put("pid", id);
            //摄像头的用户名和密码默认是admin和9999
            postObject.put("user", "admin");
            postObject.put("password", "9999");
            // HDmode is always sent as 0 from this screen.
            postObject.put("HDmode",0);
            ApiClient.getApi().getAddIpcCall(postObject, messageId, UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeLoadingFragment();
                    // A non-2xx answer has no body.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        // On success the whole common-fragment stack is removed, not just this
                        // screen.
                        getDelegateActivity().removeAllCommonFragment();
                    } else {
                        showErrorToast();
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });

        } catch (JSONException e) {

        }
    }

    /**
     * Reads status 1 from the HTTP body to close the screen and report the deletion. Any other
     * status, or a missing body, shows the error toast.
     */
    public void deleteIPC() {
        messageId = MessageIdUtils.getMessageId();
        ApiClient.getApi().getDeleteIpcCall(this.id, messageId, UserManager.getInstance().getMultiDataEntry()
                .getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (response.body() != null && response.body().getStatus() == 1) {
                    removeSelf();
                    if (callBack != null) {
                        callBack.onDeletePlug(id);
                    }
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }


    /**
     * The message id is a local, so the messageId field keeps its previous value and the event
     * handler is not involved. Only status 1 closes the screen and reports the new name. Other
     * statuses just close the loader.
     */
    public void changeIPCName() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", modifyPlugsInput.getText());
            String messageId = MessageIdUtils.getMessageId();
            ApiClient.getApi().modifyDaHuaCall(jsonObject, messageId, UserManager.getInstance().getMultiDataEntry()
                    .getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (response.body() != null && response.body().getStatus() == 1) {
                        removeSelf();
                        if (callBack != null) {
                            callBack.onChangeName(modifyPlugsInput.getText().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
