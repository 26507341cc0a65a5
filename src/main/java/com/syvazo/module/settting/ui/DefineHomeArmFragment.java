/*
 * Fetches the hub's accessories grouped by category, plus the current entry delay. Taps flip each
 * accessory's homearm flag in memory only, and nothing reaches the hub until save. Saving gives
 * each of the two commands its own message id and keeps both ids in pending. Hub results arrive as
 * DeviceResultEvent on the event bus and are matched against that set. The screen closes only once
 * both ids have come back with status 1. A failure empties the set, so any later result for that
 * save is ignored.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.EntryDelayModel;
import com.syvazo.model.HomeArmStatueEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.syvazo.ui.SectionAdapter;
import com.syvazo.util.MessageIdUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home arm: the hub's accessories by category, a tap marking those that stay active while the hub
 * is armed at home, and the entry delay. Save sends both commands (SET_HOMEARM, SET_ENTRYDELAY)
 * and closes once the hub has done both.
 */
public class DefineHomeArmFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.definehomearm_description)
    LocalTextView definehomearmDescription;
    @BindView(R.id.definehomear_listview)
    PinnedHeaderListView definehomearListview;
    @BindView(R.id.definehomearm_confirm)
    LocalCustomButton definehomearmConfirm;
    @BindView(R.id.entry_delay_text)
    TextView entryDelayText;
    @BindView(R.id.entry_delay_time)
    RelativeLayout entryDelayTime;
    @BindView(R.id.definehomearm_hint)
    LocalTextView definehomearmHint;
    /**
     * Releases the bound views in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Replaced wholesale by the status response. The adapter reads this field on every call, so it
     * follows the new list without being rebuilt.
     */
    private List<HomeArmStatueEntry.CategoryBean> categories = new ArrayList<>();
    /**
     * Delay in seconds, from the server or the picker, and sent as is on save. It stays 0 until
     * one of them sets it.
     */
    private int entryDelay;
    /**
     * Message ids of the save commands still awaiting a hub result. Empty means no save is in
     * progress.
     */
    private final Set<String> pending = new HashSet<>();

    public static DefineHomeArmFragment newInstance() {
        return new DefineHomeArmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.define_home_arm_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getString(R.string.define_home_arm_title));
        definehomearmDescription.setLocalText(getString(R.string.define_home_arm_description));
        definehomearmHint.setLocalText(getString(R.string.entry_delay));
        definehomearmConfirm.setLocalText(getString(R.string.setting_save));
        definehomearListview.setAdapter(new ZoneAdapter());
        definehomearListview.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // Flips the flag on the loaded model itself, so toSave later sees every change.
                HomeArmStatueEntry.PluginBean plugin = categories.get(section).getPlugins().get(position);
                plugin.setHomearm(!plugin.isHomearm());
                ((ZoneAdapter) definehomearListview.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
            }
        });
        // Registered here and unregistered in onDestroyView, so hub results arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        String deviceId = UserManager.getInstance().getCurrentDeviceId();
        showTimeOutLoadinFramgment();
        // The two loads run independently. Only this one closes the loading indicator and reports
        // a failure.
        ApiClient.getApi().getHomeArmStatusCall(deviceId).enqueue(new Callback<HomeArmStatueEntry>() {
            @Override
            public void onResponse(Call<HomeArmStatueEntry> call, Response<HomeArmStatueEntry> response) {
                closeLoadingFragment();
                categories = response.body().getResult();
                if (definehomearListview != null) ((ZoneAdapter) definehomearListview.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HomeArmStatueEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
        ApiClient.getApi().getEntryDelayCall(deviceId).enqueue(new Callback<EntryDelayModel>() {
            @Override
            public void onResponse(Call<EntryDelayModel> call, Response<EntryDelayModel> response) {
                // Routed through showEntryDelay, so the number is kept even when the view is
                // already gone.
                showEntryDelay(response.body().getResult().getTime());
            }

            @Override
            public void onFailure(Call<EntryDelayModel> call, Throwable t) {
            }
        });
    }

    private void showEntryDelay(int seconds) {
        entryDelay = seconds;
        // The number fills the entry_delay_seconds format. The text is skipped once the views are
        // unbound, but the field is still updated.
        if (entryDelayText != null) entryDelayText.setText(getString(R.string.entry_delay_seconds, seconds));
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    /** The entry delays of entry_delays to pick from. */
    @OnClick(R.id.entry_delay_time)
    public void toTimerPicker() {
        // Titles and delays share indexes, so the tapped index picks the matching number. Example:
        // tapping the second title stores delays[1].
        final int[] delays = getResources().getIntArray(R.array.entry_delays);
        String[] titles = new String[delays.length];
        for (int i = 0; i < delays.length; i++) titles[i] = getString(R.string.entry_delay_seconds, delays[i]);
        ActionSheet.createBuilder(getContext(), getFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(StringUtils.localize(getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        showEntryDelay(delays[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    }
                })
                .show();
    }

    @OnClick(R.id.definehomearm_confirm)
    public void toSave() {
        // Ids of every accessory marked active across all categories, collected into a JSON array
        // that is sent as a string.
        JSONArray active = new JSONArray();
        for (HomeArmStatueEntry.CategoryBean category : categories) {
            for (HomeArmStatueEntry.PluginBean plugin : category.getPlugins()) {
                if (plugin.isHomearm()) active.put(plugin.getId());
            }
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        String deviceToken = UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken();
        // Two separate ids, so each hub result can be told apart.
        String homeArmId = MessageIdUtils.getMessageId();
        String entryDelayId = MessageIdUtils.getMessageId();
        // Clearing first drops the ids of any earlier save, so its late results no longer count.
        pending.clear();
        pending.add(homeArmId);
        pending.add(entryDelayId);
        // One callback serves both requests. A reply only means the command was sent, and the
        // outcome comes later as a DeviceResultEvent. A failure to send ends the whole save.
        Callback<StringResponseEntry> sent = new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                failed();
            }
        };
        ApiClient.getApi().getSetHomeArmCall(homeArmId, deviceToken, active.toString()).enqueue(sent);
        ApiClient.getApi().getSetEntryDelayCall(entryDelayId, deviceToken, entryDelay).enqueue(sent);
    }

    /**
     * Returns at once when the set is already empty. Two failures, or a failure after success,
     * therefore report only once.
     */
    private void failed() {
        if (pending.isEmpty()) return;
        pending.clear();
        closeTimeOutLoadinFramgmentWithErrorAlert();
        showErrorToast();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        // Ignores results for other commands and for a save that has already ended.
        if (!pending.contains(event.getMessageId())) return;
        // Any status other than 1 fails the whole save, even if the other command succeeded.
        if (event.getStatus() != 1) {
            failed();
            return;
        }
        pending.remove(event.getMessageId());
        // Example: the home-arm result removes its id, and the set still holds the delay id. Only
        // when that second result arrives does the set empty and the screen close, whichever
        // result comes first.
        if (pending.isEmpty()) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showSuccess();
            removeSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the views are released, so no further results reach this fragment.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** Categories as headers; each accessory with a mark when it stays active in home arm. */
    private class ZoneAdapter extends SectionAdapter {
        @Override
        public int getSectionCount() {
            // Counts read the current categories field on each call, so they follow the reloaded
            // list.
            return categories.size();
        }

        @Override
        public int getCountForSection(int section) {
            return categories.get(section).getPlugins().size();
        }

        @Override
        public Object getItem(int section, int position) {
            return categories.get(section).getPlugins().get(position);
        }

        @Override
        public long getItemId(int section, int position) {
            // Position within its section only, so ids repeat across sections.
            return position;
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.define_home_arm_item, parent, false);
            HomeArmStatueEntry.PluginBean plugin = categories.get(section).getPlugins().get(position);
            ((TextView) row.findViewById(R.id.define_home_arm_item_name)).setText(plugin.getName());
            // INVISIBLE rather than GONE keeps the row layout the same whether the accessory is
            // marked or not.
            row.findViewById(R.id.define_home_arm_item_select).setVisibility(plugin.isHomearm() ? View.VISIBLE : View.INVISIBLE);
            return row;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            LocalTextView header = (LocalTextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.define_home_arm_header, parent, false));
            // Header rows show the category text through the localized setter.
            header.setLocalText(categories.get(section).getCategory());
            return header;
        }
    }
}
