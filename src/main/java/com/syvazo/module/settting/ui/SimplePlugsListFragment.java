/*
 * Shows the current hub's accessories in a swipe-menu list backed by the plugs field, which the
 * adapter receives by reference when it is created. load fetches the list for UserManager's
 * current device id, replaces the field's contents and tells the adapter. A detail tap on a row
 * routes to toChangePlugName, which picks a ModifyPlugsFragment variant for that accessory. The
 * fragment stays registered on EventBus from onCreateView to onDestroyView, and each successful
 * add, change or delete result from the hub triggers a fresh load.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.CategoryPlugsEntry;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.SmartPlugsData;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SmartPlugsItem;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current hub's accessories: each one's name and switch; a tap opens it to rename it (and
 * more); the bottom row adds one. Reloaded when the hub has added, renamed or deleted one.
 */
public class SimplePlugsListFragment extends BaseFragment implements SmartPlugsItem.DetailListener {
    LocalTextView commonBarTitle;
    SwipeMenuListView smartPlugsList;
    LocalTextView listviewEmpty;
    ImageView smartListBottomLeftIcon;
    LocalTextView smartListBottomText;
    ImageView smartListBottomLine;
    ImageView smartListBottomGoto;
    RelativeLayout smartListBottomBtn;
    private Unbinder unbinder;
    /**
     * Final and shared with the adapter, so it is changed in place (clear, then addAll) rather
     * than replaced.
     */
    private final ArrayList<SmartPlugsData> plugs = new ArrayList<>();

    public static SimplePlugsListFragment newInstance() {
        return new SimplePlugsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_plugs_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        commonBarTitle.setLocalText(getString(R.string.smart_plugs_list_title));
        listviewEmpty.setLocalText(getString(R.string.smart_plugs_list_empty));
        smartListBottomText.setLocalText(getString(R.string.smart_plugs_list_add));
        // With no rows the list shows the empty-text view instead.
        smartPlugsList.setEmptyView(listviewEmpty);
        smartPlugsList.setAdapter(new SmartPlugsItem(getActivity(), plugs, this));
        load();
        return view;
    }

    private void load() {
        ApiClient.getApi().getCategoryPlugsCallV2(UserManager.getInstance().getCurrentDeviceId()).enqueue(new Callback<CategoryPlugsEntry>() {
            @Override
            public void onResponse(Call<CategoryPlugsEntry> call, Response<CategoryPlugsEntry> response) {
                // Does nothing if the list field is no longer set, since the reply can arrive
                // after the view is gone.
                if (smartPlugsList == null) return;
                plugs.clear();
                // Old rows are dropped only when a reply arrives; on failure the list keeps its
                // last contents and only a toast is shown.
                plugs.addAll(response.body().getResult());
                ((SmartPlugsItem) smartPlugsList.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CategoryPlugsEntry> call, Throwable t) {
                showErrorToast();
            }
        });
    }

    /** Opens the accessory: a siren with its settings, an official one with its code data. */
    public void toChangePlugName(int position) {
        SmartPlugsData plug = plugs.get(position);
        ModifyPlugsFragment modify;
        // A non-empty stype marks a non-official accessory and is checked before the siren test; a
        // siren gets the siren variant, and anything else is opened as official.
        if (!TextUtils.isEmpty(plug.getStype())) {
            modify = ModifyPlugsFragment.newChangeNotOfficalInstance(plug.getName(), plug.getPlugId(), plug.getStype());
        } else if (UserManager.getInstance().checkIsSiren(plug.getPlugId())) {
            modify = ModifyPlugsFragment.newInstance(plug.getName(), plug.getPlugId(), false, plug.getSiren(), true);
        } else {
            // An official accessory is opened by its ipcdata when it has some, otherwise by its
            // plug id.
            String id = TextUtils.isEmpty(plug.getIpcdata()) ? plug.getPlugId() : plug.getIpcdata();
            modify = ModifyPlugsFragment.newInstance(plug.getName(), id, false, true, true, true);
        }
        getDelegateActivity().addCommonFragment(modify);
    }

    /** Add an accessory. */
    public void toCustomRemote() {
        getDelegateActivity().addCommonFragment(AddAccessoryFragment.newInstance());
    }

    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDetailClick(int position) {
        toChangePlugName(position);
    }

    @Override
    public void onNorClick(int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        // Only successful results (status 1) of the three commands that change the accessory list
        // cause a reload; other commands and failures are ignored.
        if (event.getStatus() == 1 && ("ADD_PLUGIN".equals(event.getCmdType())
                || "SET_PLUGINDATA".equals(event.getCmdType()) || "DELETE_PLUGIN".equals(event.getCmdType()))) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a destroyed view gets no more events.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
