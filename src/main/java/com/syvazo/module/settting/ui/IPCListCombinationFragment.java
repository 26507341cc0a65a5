/*
 * Shows the IP cameras of the current device as a horizontal one-card gallery with a dot
 * indicator, and logs in to each camera over P2P. Once the enter animation ends, loadIpcList
 * fetches the camera list, merges each entry with its locally stored snapshot and last-open time,
 * and starts one ConnectTask per camera; each task logs in off the main thread and then redraws
 * that camera's card. EventBus handlers, all on the main thread, keep ipcList in step with
 * deletions, disconnects, password changes, reconnects and HD-mode changes. ipcList is the
 * adapter's own list, pendingPwdChanges links a password fix to the next login, and p2pClients is
 * guarded by the fragment's monitor and set to null in onDestroyView so that tasks finishing later
 * release their own clients.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.video.ipc.DeviceLoginInfo;
import com.app.video.ipc.IpcRestarter;
import com.ipc.sdk.p2p.P2pClient;
import com.burg.protect.R;
import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.syvazo.api.ApiClient;
import com.syvazo.util.DateUtils;
import com.syvazo.util.IpUtils;
import com.syvazo.util.JsonUtils;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.Logger;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.http.HttpUtils;
import com.syvazo.model.ChangeIPCPwdEvent;
import com.syvazo.model.DaHuaChangeWrongPwdEvent;
import com.syvazo.model.DaHuaReconnectIPC;
import com.syvazo.model.DahuaIPCChangeHDMode;
import com.syvazo.model.DeleteIPCEvent;
import com.syvazo.model.IPCConnectEvent;
import com.syvazo.model.IPCData;
import com.syvazo.model.IPCEvent;
import com.syvazo.model.IPCSnapSuccess;
import com.syvazo.model.IPCThumbnailClick;
import com.syvazo.model.LifeEvent;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.DaHuaGalleryAdapter;
import com.syvazo.ui.CardScaleHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SlideOnePageGallery;
import com.syvazo.ui.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPCListCombinationFragment extends BaseFragment {


    public static IPCListCombinationFragment newInstance() {
        return new IPCListCombinationFragment();
    }

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.ipc_list_gallery)
    SlideOnePageGallery ipcListGallery;
    @BindView(R.id.ipc_list_gallery_dots)
    LinearLayout ipcListGalleryDots;

    private Unbinder unbinder;
    private CardScaleHelper cardScaleHelper;
    /**
     * Package-visible so IPCDeleteConfirmListener can read a camera id by position; the adapter
     * holds this same list, so adding or removing here is what the gallery shows.
     */
    ArrayList<IPCData> ipcList;
    private DaHuaGalleryAdapter galleryAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Kept so onDestroyView can cancel the list request if it is still pending.
     */
    private Call<ResponseBody> plugsCall;

    /** Ids of the cameras whose new password goes to the server after their next successful login. */
    private final Set<String> pendingPwdChanges = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Set by IPCDeleteConfirmListener when a delete is confirmed, together with messageIndex.
     */
    String messageId;
    int messageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ipc_list_layout, container, false);
        // Views must be bound before initData, which writes to the title and empty-view text.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Events are received from here on; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        // This loading view is closed in either callback of the list request.
        showLoadingFragment(1);

        // Replaces the list initData made. The adapter is built on this instance, so from here on
        // ipcList must not be reassigned, or the gallery would stop reflecting it.
        ipcList = new ArrayList<>();
        galleryAdapter = new DaHuaGalleryAdapter(getDelegateActivity(), ipcList);
        layoutManager = new LinearLayoutManager(getDelegateActivity(), LinearLayoutManager.HORIZONTAL, false);
        ipcListGallery.setLayoutManager(layoutManager);
        ipcListGallery.setAdapter(galleryAdapter);
        ipcListGallery.addItemDecoration(new SpaceItemDecoration(IpUtils.dip2px(getDelegateActivity(), 4)));
        // Created before any ConnectTask can run; onDestroyView sets it back to null.
        p2pClients = new ArrayList<>();

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_ip_camera));
        // Overwritten again in onCreateView right after initData returns.
        ipcList = new ArrayList<>();
        listviewEmpty.setLocalText(this.getResources().getString(R.string.listview_empty));
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The camera list is only requested once the enter animation is done, not in onCreateView.
        loadIpcList();
    }

    @Override
    public void requestCameraPermission() {
        // The main activity is told setNotNeedToLogin(true) before the system permission dialog
        // opens; the request covers audio recording and external storage read and write under
        // request code 1.
        getMainActivity().setNotNeedToLogin(true);
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, 1);
    }


    private int currentPage = 0;

    private void loadIpcList() {
        // A new helper is made and attached to the gallery on every load; it holds the current
        // card position that updateDotIndicator and the delete handler read.
        cardScaleHelper = new CardScaleHelper();
        cardScaleHelper.setShowLeftCardWidth(8);
        cardScaleHelper.setPagePadding(8);
        cardScaleHelper.attachToRecyclerView(ipcListGallery);
        cardScaleHelper.setCallBack(new CardScaleHelper.CallBack() {
            // On a page change, the card that was playing is reset and then redrawn at its old
            // index, and the dots follow the new page.
            @Override
            public void onSelectionChange(int position) {
                Logger.d(TAG, "DaHua IPC mCardScaleHelper.setCallBack,onSelectionChange" + position);
                if (galleryAdapter != null) {
                    final int current = galleryAdapter.getCurrentPlayPosition();
                    Logger.d(TAG, "DaHua IPC getCurrentPlayPosition" + current);
                    // getCurrentPlayPosition returns -1 when no card is playing, and then nothing
                    // is reset.
                    if (current > -1) {
                        galleryAdapter.toResetCurrentStatus();
                        // The redraw is posted to the gallery's message queue instead of running
                        // inside the selection callback, and uses the index captured before the
                        // reset.
                        ipcListGallery.post(new Runnable() {
                            @Override
                            public void run() {
                                galleryAdapter.notifyItemChanged(current);
                            }
                        });
                    }
                }
                updateDotIndicator();
            }
        });
        // Requests the camera list for the current device id.
        plugsCall = ApiClient.getApi().getCategoryPlugsByTypeCall(UserManager.getInstance().getCurrentDeviceId(), 0);
        plugsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed as soon as any reply comes; the second close after parsing covers the
                // same view.
                closeLoadingFragment();
                try {
                    // A null body throws NullPointerException, which the catch below takes, so the
                    // list stays empty.
                    JSONObject object = new JSONObject(response.body().string());
                    int status = object.getInt("Status");
                    // Only Status 1 fills the list; any other status leaves the gallery, dots and
                    // empty view as they were.
                    if (status == 1) {
                        // The Result value is run through HttpUtils.getReverSC before it parses as
                        // a JSON object holding the datas array.
                        String resultText = HttpUtils.getReverSC(String.valueOf(object.get("Result")));
                        JSONObject jsonObject = new JSONObject(resultText);
                        JSONArray datas = JsonUtils.getJSONarray(jsonObject, "datas");
                        for (int i = 0; i < datas.length(); i++) {
                            IPCData ipc = new IPCData();
                            ipc.setName(JsonUtils.getString((JSONObject) datas.get(i), "name"));
                            ipc.setId(JsonUtils.getString((JSONObject) datas.get(i), "id"));
                            // The server's password and user fields become the camera's key and
                            // login name.
                            ipc.setKey(JsonUtils.getString((JSONObject) datas.get(i), "password"));
                            ipc.setLoginName(JsonUtils.getString((JSONObject) datas.get(i), "user"));
                            ipc.setHDMode(JsonUtils.getInt((JSONObject) datas.get(i), "HDmode"));
                            ipc.setConnected(false);
                            // Each camera starts as connecting and not connected until its
                            // ConnectTask finishes.
                            ipc.setConnecting(true);

                            // The snapshot and last-open time come from local storage, keyed by
                            // camera id. A stored entry that does not parse, or misses a key, only
                            // leaves this camera without what it lacks.
                            String metaStr = LocalStorage.Str(ipc.getId());
                            if (!TextUtils.isEmpty(metaStr)) {
                                try {
                                    JSONObject ipcMetaObj = new JSONObject(metaStr);
                                    String snapshot = ipcMetaObj.getString("snapshot");
                                    ipc.setSnapshot(snapshot);
                                    long last_open_time = ipcMetaObj.getLong("last_open_time");
                                    ipc.setDescription(DateUtils.getLocalTimeText(last_open_time));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            ipcList.add(ipc);
                        }

                        // The adapter is told first, then the dots are rebuilt, then marked,
                        // because updateDotIndicator only styles dots that already exist.
                        galleryAdapter.notifyDataSetChanged();
                        updateDotsAndEmptyView();
                        updateDotIndicator();
                        closeLoadingFragment();

                        // One task per camera, given the camera and its index. AsyncTask.execute
                        // runs tasks one after another on a single background thread, so the
                        // logins happen in list order, not at the same time.
                        for (int i = 0; i < ipcList.size(); i++) {
                            IPCData c = ipcList.get(i);
                            ConnectTask connectTask = new ConnectTask();
                            connectTask.execute(c, i);
                        }
                    }
                } catch (JSONException | IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }


    /**
     * Takes params as the IPCData followed by its index as an Integer. The background step records
     * position and id, and onPostExecute uses them on the main thread to find the card to redraw.
     */
    private class ConnectTask extends AsyncTask<Object, Void, Boolean> {
        public int position = -1;
        public String id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return connectCamera(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs on the main thread after connectCamera, so the adapter can be touched here.
            refreshItemAfterConnect(aBoolean);
        }

        protected Boolean connectCamera(Object... params) {
            IPCData c = (IPCData) params[0];
            // The Integer index is unboxed; the saved value may no longer match the list if
            // cameras were deleted while the task ran.
            position = (int) params[1];
            id = c.getId();
            if (c != null) {
                P2pClient client = new P2pClient();
                // If the P2P service does not start, the camera ends up neither connected nor
                // connecting and no login is attempted.
                if (client.startP2pService("p2p1.relay.example", "8800", "abc", "YOUR_P2P_PASSWORD", c.getId(), "37777")) {
                    // Logs in as admin with the camera's stored key; on success the login handle
                    // is kept on the camera, and the disconnect handler uses it later to find this
                    // camera.
                    if (client.login("admin", c.getKey())) {
                        c.setConnected(true);
                        c.setConnecting(false);
                        c.setLoginHandle(client.getLoginHandle());
                        c.setDeviceInfo(client.getDeviceInfo());


                        // The free play port and the IpcRestarter are used here only to read the
                        // device type.
                        int nPort = IPlaySDK.PLAYGetFreePort();
                        IpcRestarter ipcRestarter = new IpcRestarter(getMainActivity().getApplicationContext(), c, nPort);

                        String deviceType = ipcRestarter.getType();
                        // All capability and error flags are cleared before the switch, so a
                        // device type matching neither case ends with no move, listen or talk
                        // ability.
                        c.setCanTalk(false);
                        c.setCanMove(false);
                        c.setCanListen(false);
                        c.setWrongPassword(false);
                        c.setAccountLocked(false);
                        c.setChannel(client.getDeviceInfo().nChanNum);
                        Logger.e("myfuckingtag", "channel:" + c.getChannel());
                        // ZOOM models may move; SMART models may listen and talk.
                        switch (deviceType) {
                            case "BURGcam ZOOM":
                                c.setCanMove(true);
                                break;
                            case "BURGcam SMART":
                                c.setCanListen(true);
                                c.setCanTalk(true);
                                break;
                        }

                        Logger.d(TAG, "DaHua IPC " + c.getName() + "登录成功，数据：" + c.toString());

                        // The next successful login of the camera whose password was fixed sends
                        // its key to the server once.
                        if (pendingPwdChanges.remove(c.getId())) {
                            // Handled on the main thread by onEventMainThread(ChangeIPCPwdEvent)
                            // in this class, which sends the new key to the server.
                            EventBus.getDefault().post(new ChangeIPCPwdEvent(c.getId(), c.getPid(), c.getName(), position, c.getKey()));
                        }
                    } else {
                        Logger.d(TAG, "DaHua IPC " + c.getName() + "登录失败");
                        // Only wrong-password and locked-account codes set a flag; any other login
                        // error just leaves the camera disconnected.
                        if (client.errorCode() == INetSDK.NET_LOGIN_ERROR_PASSWORD) {
                            c.setWrongPassword(true);
                            Logger.d(TAG, "DaHua IPC密码错误。");
                        } else if (client.errorCode() == INetSDK.NET_LOGIN_ERROR_LOCKED) {
                            c.setAccountLocked(true);
                            Logger.d(TAG, "DaHua IPC密码错误。");
                        }
                        c.setConnected(false);
                        c.setConnecting(false);
                    }
                } else {
                    c.setConnected(false);
                    c.setConnecting(false);
                }
                // Added even when the P2P service did not start, so onDestroyView reaches every
                // client that was created. A client made after onDestroyView is released here.
                synchronized (IPCListCombinationFragment.this) {
                    if (p2pClients != null) {
                        p2pClients.add(client);
                    } else {
                        client.logout();
                        client.stopP2pService();
                    }
                }
                // True means only that a camera was given; refreshItemAfterConnect ignores the
                // value and redraws by id either way.
                return true;
            } else {
                return false;
            }
        }

        /**
         * Nothing is redrawn without a recorded id. The saved position is tried first. If that
         * slot is gone or now holds another camera, the list is searched by id, and if no match
         * is found no card is redrawn.
         */
        protected void refreshItemAfterConnect(Boolean aBoolean) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (position < ipcList.size() && ipcList.get(position).getId().equals(id)) {
                galleryAdapter.notifyItemChanged(position);
                return;
            }
            for (int i = 0; i < ipcList.size(); i++) {
                if (ipcList.get(i).getId().equals(id)) {
                    galleryAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    /**
     * Rebuilds one blank dot view per camera; the images are set only by updateDotIndicator, so
     * call that right after. The empty-list text is shown at zero cameras and hidden otherwise; a
     * null ipcList changes nothing.
     */
    private void updateDotsAndEmptyView() {
        if (ipcList != null) {
            ipcListGalleryDots.removeAllViews();
            for (int i = 0; i < ipcList.size(); i++) {
                ImageView dotView = new ImageView(this.getDelegateActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dotView.setLayoutParams(params);
                dotView.setPadding(5, 5, 5, 5);
                ipcListGalleryDots.addView(dotView);
            }
            if (ipcList.size() <= 0) {
                listviewEmpty.setLocalText(this.getResources().getString(R.string.listview_empty));
                listviewEmpty.setVisibility(View.VISIBLE);
            } else {
                listviewEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dot whose index equals the helper's current position gets the active image and all
     * others the inactive one; cardScaleHelper must already exist, as it does once loadIpcList has
     * run.
     */
    private void updateDotIndicator() {
        for (int i = 0; i < ipcListGalleryDots.getChildCount(); i++) {
            ImageView image = (ImageView) ipcListGalleryDots.getChildAt(i);
            log("current:" + cardScaleHelper.getCurrentItemPos());
            if (i == cardScaleHelper.getCurrentItemPos()) {
                image.setImageResource(R.drawable.icon_ipc_pagecontrol_active);
            } else {
                image.setImageResource(R.drawable.icon_ipc_pagecontrol_inactive);
            }
        }
    }

    /**
     * Returns true when the string contains at least one digit from 0 to 8 anywhere; "X3" gives
     * true, while "A9" and "ABC" give false.
     */
    public boolean checkDType(String type) {
        Pattern p = Pattern.compile("[012345678]");
        Matcher m = p.matcher(type);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * Order matters: events stop first, the pending list request is cancelled, then the P2P
     * clients are released under the same lock ConnectTask uses. Setting p2pClients to null makes
     * a task that finishes later release its own client. An exception inside the loop stops the
     * remaining releases, but the list is still set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (plugsCall != null) {
            plugsCall.cancel();
        }
        synchronized (this) {
            try {
                for (int i = 0; i < p2pClients.size(); i++) {
                    if (p2pClients.get(i) != null) {
                        p2pClients.get(i).logout();
                        p2pClients.get(i).stopP2pService();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            p2pClients = null;
        }
        if (galleryAdapter != null) {
            // The adapter's toDesory runs before the views are unbound.
            galleryAdapter.toDesory();
        }
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCThumbnailClick event) {
        // A tapped thumbnail moves the helper's current position, and the dots follow.
        cardScaleHelper.setCurrentItemPos(event.getPosition());
        updateDotIndicator();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LifeEvent event) {
        galleryAdapter.toResetCurrentStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteIPCEvent event) {
        galleryAdapter.toResetCurrentStatus();

        if (ipcList.size() == 0) {
            cardScaleHelper.setOnlyCurrentItemPos(0);
            galleryAdapter.notifyItemRangeChanged(0, ipcList.size());
            cardScaleHelper.setmCurrentItemOffset(0);
        } else if (event.getDeleteIndex() == ipcList.size()) {
            cardScaleHelper.setOnlyCurrentItemPos(event.getDeleteIndex() - 1);
            cardScaleHelper.setmCurrentItemOffset(cardScaleHelper.getmCurrentItemOffset() - cardScaleHelper.getDestItemOffset(1));
            galleryAdapter.notifyItemRangeChanged(ipcList.size() - 1, ipcList.size());
        } else if (event.getDeleteIndex() - 1 < 0) {
            cardScaleHelper.setOnlyCurrentItemPos(0);
            cardScaleHelper.setmCurrentItemOffset(0);
            galleryAdapter.notifyItemRangeChanged(0, ipcList.size());

        } else {
            cardScaleHelper.setOnlyCurrentItemPos(event.getDeleteIndex());
            cardScaleHelper.setmCurrentItemOffset(cardScaleHelper.getDestItemOffset(event.getDeleteIndex()));
            galleryAdapter.notifyItemRangeChanged(event.getDeleteIndex(), ipcList.size());
        }

        // The dots are rebuilt after the position is fixed, so the indicator marks the new current
        // card.
        updateDotsAndEmptyView();
        updateDotIndicator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCConnectEvent event) {
        for (int i = 0; i < ipcList.size(); i++) {
            if (ipcList.get(i).getId().equals(event.getPlugId())) {
                String metaStr = LocalStorage.Str(event.getPlugId());
                if (!TextUtils.isEmpty(metaStr)) {
                    JSONObject ipcMetaObj = null;
                    try {
                        ipcMetaObj = new JSONObject(metaStr);
                        String snapshot = ipcMetaObj.getString("snapshot");
                        ipcList.get(i).setSnapshot(snapshot);
                        long last_open_time = ipcMetaObj.getLong("last_open_time");
                        ipcList.get(i).setDescription(DateUtils.getLocalTimeText(last_open_time));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCEvent event) {
        try {
            JSONObject keyJson = new JSONObject(event.getKey());
            String id = keyJson.getString("id");
            for (int i = 0; i < ipcList.size(); i++) {
                if (ipcList.get(i).getId().equals(id)) {
                    ipcList.get(i).setKey(event.getKey());
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPauseFragment() {

        Logger.d(TAG, "DaHua IPC onPauseFragment");
        super.onPauseFragment();
        // Leaving the page calls toDesory on the adapter, and onResume calls resumePlayer.
        if (galleryAdapter != null) {
            galleryAdapter.toDesory();
        }
    }

    @Override
    public void onEnterFragment() {
        Logger.d(TAG, "DaHua IPC onEnterFragment");
        super.onEnterFragment();
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "DaHua IPC onResume");
        super.onResume();
        if (galleryAdapter != null) {
            galleryAdapter.resumePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeIPCPwdEvent event) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", event.getId());
            object.put("password", event.getNewPwd());
            String msgId = MessageIdUtils.getMessageId();
            ApiClient.getApi().modifyDaHuaCall(object, msgId, UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (response.body() != null && response.body().getStatus() == 1) {
                        ipcList.get(event.getPosition()).setKey(event.getNewPwd());
                        galleryAdapter.notifyItemChanged(event.getPosition());
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceLoginInfo event) {
        Logger.d(TAG, "DaHua IPC 断线通知");
        if (event.isNewsFromSelf() && !TextUtils.isEmpty(event.getId()) && event.getPosition() != -1) {
            if (ipcList.get(event.getPosition()).getId().equals(event.getId())) {
                ipcList.get(event.getPosition()).setConnected(false);
                ipcList.get(event.getPosition()).setConnecting(false);
            } else {
                for (int i = 0; i < ipcList.size(); i++) {
                    if (ipcList.get(i).getId().equals(event.getId())) {
                        ipcList.get(i).setConnecting(false);
                        ipcList.get(i).setConnected(false);
                    }
                }
            }

        } else if (!event.isNewsFromSelf()) {
            for (int i = 0; i < ipcList.size(); i++) {
                if (ipcList.get(i).getLoginHandle() == event.getLoginHandle()) {
                    ipcList.get(i).setConnecting(false);
                    ipcList.get(i).setConnected(false);
                    galleryAdapter.notifyItemChanged(i);
                    return;
                }
            }

        }
    }

    /**
     * Every client a ConnectTask creates is added here under the fragment's monitor; null means
     * the view is gone.
     */
    private List<P2pClient> p2pClients;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DaHuaChangeWrongPwdEvent event) {
        ipcList.get(event.getPosition()).setKey(event.getPwd());
        ipcList.get(event.getPosition()).setConnecting(true);
        galleryAdapter.notifyItemChanged(event.getPosition());
        pendingPwdChanges.add(ipcList.get(event.getPosition()).getId());
        ConnectTask connectTask = new ConnectTask();
        connectTask.execute(ipcList.get(event.getPosition()), event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DaHuaReconnectIPC event) {
        ipcList.get(event.position).setConnecting(true);
        ConnectTask connectTask = new ConnectTask();
        connectTask.execute(ipcList.get(event.position), event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DahuaIPCChangeHDMode event) {
        ipcList.get(event.position).setHDMode(event.HDMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCSnapSuccess event) {
        if (event.isSuccess()) {
            showToast(StringUtils.localize("Save the photo successfully"));
        } else {
            showToast(StringUtils.localize("Fail to save the photo"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent event) {
    }

}
