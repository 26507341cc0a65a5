package com.syvazo.module.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.burg.protect.R;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.MainSectionHeaderViewHolder;
import com.syvazo.model.MainSectionItemViewHolder;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.module.other.OfflineFragment;
import com.syvazo.module.settting.ui.ConfirmDialog;
import com.syvazo.module.settting.ui.IPCListCombinationFragment;
import com.syvazo.module.settting.ui.MyDeviceFragment;
import com.syvazo.module.settting.ui.SimplePlugsListFragment;
import com.syvazo.module.settting.ui.SettingFragment;
import com.syvazo.module.user.UserZoneFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's main screen. Without a saved user: the welcome screen. With one: the home page, a
 * pager of the hub page (the current hub and its sections) and the user page, the current hub's
 * data and the WebSocket that brings the hub's news; the screens stack above it.
 *
 * The WebSocket's address is the string ws_url (system property syvazo.ws overrides it).
 */
public class MainActivity extends CommonFragmentActivity {
    static final long TIME_OUT = 20 * 1000;
    private boolean notNeedToLogin;
    private MainFragmentViewPager pager;
    private WebSocket webSocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_viewpager);
        EventBus.getDefault().register(this);
        if (UserManager.getInstance().getUser() == null) {
            addCommonFragment(WelcomeFragment.newInstance());
        } else {
            // Opened from a pushed notification: its hub becomes the current one.
            if (getIntent().hasExtra("cmdtype")) {
                UserManager.getInstance().setCurrentDeviceId(getIntent().getStringExtra("deviceid"));
            }
            loadHome();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        toCloseWs();
        super.onDestroy();
    }

    /**
     * After login: the home page, with the terms above it while the user has not accepted them.
     */
    public void toHomePage() {
        removeAllCommonFragment();
        pager.setCurrentItem(0);
        loadHome();
        if (UserManager.getInstance().getUser().getResult().getGdprtime() <= 0) {
            addCommonFragment(AgreementFragment.newInstance(true));
        }
    }

    private void loadHome() {
        if (pager.getAdapter() == null) {
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return position == 0 ? new HubPageFragment() : new UserZoneFragment();
                }

                @Override
                public int getCount() {
                    return 2;
                }
            });
        } else {
            // Logged in again: the user page shows the new user.
            EventBus.getDefault().post(new UserUidChangeEvent());
        }
        reConnectWebSocket();
    }

    /** The current hub's data is in: the hub page shows it; an offline hub shows the notice. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAllDataEvent event) {
        closeLoadingFragment();
        // A hub added from the welcome screen: its new user's home page opens now.
        if (pager.getAdapter() == null && UserManager.getInstance().getUser() != null) {
            loadHome();
            return;
        }
        HubPageFragment hubPage = hubPage();
        if (hubPage != null) hubPage.showHub();
        if (event.isSuccess() && !UserManager.getInstance().getMultiDataEntry().getResult().isOnline()) {
            showOffline(false);
        } else {
            showSOSLayout(event.isSuccess());
        }
    }

    private void showOffline(boolean isUpdate) {
        if (!isCommonFragmentExist(OfflineFragment.class.getName())) {
            addCommonFragment(OfflineFragment.newInstance(isUpdate));
        }
    }

    /** Opens the WebSocket anew and reloads the current hub's data. */
    public void reConnectWebSocket() {
        toCloseWs();
        UserManager.getInstance().getAllData();
        openWebSocket(UserManager.getInstance().getUser().getResult().getToken());
    }

    private void openWebSocket(String token) {
        String url = System.getProperty("syvazo.ws", getString(R.string.ws_url));
        Request request = new Request.Builder().url(url + "?token=" + token).build();
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onHubMessage(text);
                    }
                });
            }
        });
    }

    /**
     * A message of the WebSocket: {"Cmd", "deviceid"} for a hub that went offline, online or into a
     * firmware update; {"Cmd", "MessageId", "Status", "Result"} for the result of a command.
     */
    void onHubMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String cmd = message.getString("Cmd");
            boolean current = message.optString("deviceid").equals(UserManager.getInstance().getCurrentDeviceId());
            if ("DEVICE_OFFLINE".equals(cmd)) {
                if (current) showOffline(false);
            } else if ("DEVICE_UPDATING".equals(cmd)) {
                if (current) showOffline(true);
            } else if ("DEVICE_ONLINE".equals(cmd)) {
                if (current) EventBus.getDefault().post(new DeviceOnlineEvent());
            } else {
                EventBus.getDefault().post(new DeviceResultEvent(cmd, message.optString("MessageId"),
                        message.optInt("Status"), message.optString("Result")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void toCloseWs() {
        if (webSocket != null) webSocket.close(1000, null);
        webSocket = null;
    }

    /** Shows or hides the hub page's SOS strip. */
    public void showSOSLayout(boolean show) {
        View sos = findViewById(R.id.main_sos_layout);
        if (sos != null) sos.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private HubPageFragment hubPage() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HubPageFragment) return (HubPageFragment) fragment;
        }
        return null;
    }

    public void showTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, false, false));
    }

    public void showTimeOutLoadinFramgmentWithErrorAlert() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, true, false));
    }

    public void closeTimeOutLoadinFramgmentWithErrorAlert() {
        closeLoadingFragment();
    }

    public void showBlueTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance(R.color.loading_blue, "", TIME_OUT, false, false));
    }

    public void showTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance(0, "", TIME_OUT, false, true));
    }

    public void showBlueTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance(R.color.loading_blue, "", TIME_OUT, false, true));
    }

    /** Set while a system permission dialog has the focus, so that no re-login check runs. */
    public void setNotNeedToLogin(boolean notNeedToLogin) {
        this.notNeedToLogin = notNeedToLogin;
    }

    /** Moves the home page to the user page. */
    public void smoothToUser() {
        pager.setCurrentItem(1, true);
    }

    /**
     * The add-device background work, while a new hub is being named: the WebSocket of the
     * session the hub was bound to is kept open, so that the hub's news reach the app.
     */
    public void toStartAddDeviceBackgroundService(String userToken, String deviceToken) {
        toCloseWs();
        openWebSocket(userToken);
    }

    public void toStopAddDeviceBackgroundService() {
        toCloseWs();
    }

    /**
     * The hub page: the current hub's name, its SOS strip and the grid of sections, each opening
     * its screen.
     */
    public static class HubPageFragment extends BaseFragment {
        /** Section headers (a title, no screen) and items (title and screen), in grid order. */
        private static final int[][] SECTIONS = {
                {R.string.main_section_devices, 0},
                {R.string.main_section_cameras, 1},
                {R.string.main_section_accessories, 2},
                {R.string.main_section_hub, 0},
                {R.string.main_section_status, 3},
                {R.string.main_section_settings, 4},
                {R.string.main_section_my_devices, 5}};
        private LocalTextView name;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.main_hub_page, container, false);
            name = view.findViewById(R.id.main_device_name);
            RecyclerView grid = view.findViewById(R.id.main_section_list);
            GridLayoutManager layout = new GridLayoutManager(getContext(), 3);
            layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return SECTIONS[position][1] == 0 ? 3 : 1;
                }
            });
            grid.setLayoutManager(layout);
            grid.setAdapter(new SectionGridAdapter());
            showHub();
            return view;
        }

        void showHub() {
            if (name != null) name.setLocalText(UserManager.getInstance().getCurrentDeviceName());
        }

        void open(int screen) {
            MainActivity main = getMainActivity();
            switch (screen) {
                case 1:
                    main.addCommonFragment(IPCListCombinationFragment.newInstance());
                    break;
                case 2:
                    main.addCommonFragment(SimplePlugsListFragment.newInstance());
                    break;
                case 3:
                    main.addCommonFragment(DeviceStatusDetailFragment.newInstance());
                    break;
                case 5: 
                    main.addCommonFragment(MyDeviceFragment.newInstance());
                    break;
                case 4:
                    main.addCommonFragment(SettingFragment.newInstance());
                    break;
                default:
                    break;
            }
        }

        private class SectionGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @Override
            public int getItemViewType(int position) {
                return SECTIONS[position][1] == 0 ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == 0) {
                    return new MainSectionHeaderViewHolder(inflater.inflate(R.layout.main_section_header, parent, false));
                }
                return new MainSectionItemViewHolder(inflater.inflate(R.layout.main_section_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final int[] section = SECTIONS[position];
                String title = StringUtils.localize(getString(section[0]));
                if (holder instanceof MainSectionHeaderViewHolder) {
                    ((MainSectionHeaderViewHolder) holder).mTitle.setLocalText(title);
                    return;
                }
                MainSectionItemViewHolder item = (MainSectionItemViewHolder) holder;
                item.mName.setText(title);
                item.mIcon.setImageResource(R.drawable.icon_main_section);
                item.mBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(section[1]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return SECTIONS.length;
            }
        }
    }

    /** A message with OK, which then runs the listener. */
    public void showToast(String content, ConfirmDialog.OkListener listener) {
        ConfirmDialog.createBuilder(this).setOk("OK").setContent(content).setOKListener(listener).preBuilder().show();
    }
}
