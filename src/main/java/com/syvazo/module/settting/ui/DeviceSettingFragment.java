/*
 * Builds a fixed list of setting rows once per view and shows it in a RecyclerView through a small
 * adapter. Each row model supplies its own layout id, fills its view in convert and handles taps
 * in onDo. Most rows only open another settings screen on the delegate activity. The header text
 * is the current device name, read when the view is built.
 */
package com.syvazo.module.settting.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.item.BaseSettingItem;
import com.syvazo.module.settting.ui.item.DeviceSettingTitleItem;
import com.syvazo.module.settting.ui.item.ShareDeviceItem;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.adapter.BaseBindModel;
import com.syvazo.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-settings page of the settings: the current hub's setting rows (share, contacts,
 * Contact ID, home arm, message language) under their titles, and "add an accessory".
 */
public class DeviceSettingFragment extends BaseFragment {
    @BindView(R.id.device_settting_hint)
    LocalTextView deviceSetttingHint;
    @BindView(R.id.device_management_add_text)
    LocalTextView deviceManagementAddText;
    @BindView(R.id.device_management_add_layout)
    RelativeLayout deviceManagementAddLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.device_management_add_downline)
    ImageView deviceManagementAddDownline;
    /**
     * Releases the bound views in onDestroyView.
     */
    private Unbinder unbinder;

    public static DeviceSettingFragment newInstance() {
        return new DeviceSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.device_setting_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        deviceSetttingHint.setLocalText(UserManager.getInstance().getCurrentDeviceName());
        deviceManagementAddText.setLocalText(getString(R.string.device_management_add_text));
        List<BaseBindModel> rows = new ArrayList<>();
        // The order of the adds is the order on screen: members title, share, contacts, then the
        // alarm title and its three rows.
        rows.add(new DeviceSettingTitleItem(getContext(), getString(R.string.device_setting_title_members)));
        rows.add(new ShareDeviceItem(this));
        rows.add(new BaseSettingItem(this, getString(R.string.device_setting_contacts), -1, -1) {
            @Override
            public void onDo(View view) {
                // Opens the contacts screen on top of this one through the delegate activity.
                getDelegateActivity().addCommonFragment(ContactsFragment.newInstance());
            }
        });
        rows.add(new DeviceSettingTitleItem(getContext(), getString(R.string.device_setting_title_alarm)));
        rows.add(new BaseSettingItem(this, getString(R.string.advanced_setting_contactid), -1, -1) {
            @Override
            public void onDo(View view) {
                getDelegateActivity().addCommonFragment(ContactIdFragment.newInstance());
            }
        });
        rows.add(new BaseSettingItem(this, getString(R.string.define_home_arm_title), -1, -1) {
            @Override
            public void onDo(View view) {
                getDelegateActivity().addCommonFragment(DefineHomeArmFragment.newInstance());
            }
        });
        rows.add(new BaseSettingItem(this, getString(R.string.change_message_title), -1, -1) {
            @Override
            public void onDo(View view) {
                getDelegateActivity().addCommonFragment(ChangeMessageFragment.newInstance());
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new view gets a new adapter over its own freshly built rows.
        rv.setAdapter(new RowAdapter(rows));
    }

    /** Adds an accessory to the hub: its code is typed in. */
    @OnClick(R.id.device_management_add_layout)
    public void toAddAccessory() {
        // Opens the accessory screen on top of settings; this list is not refreshed here.
        getDelegateActivity().addCommonFragment(AddAccessoryFragment.newInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** The rows, each drawn from its layout by its convert and tapped through its onDo. */
    private static class RowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private final List<BaseBindModel> rows;

        RowAdapter(List<BaseBindModel> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id doubles as the view type, so rows with the same layout share recycled
            // holders. onCreateViewHolder receives the layout id back as its type.
            return rows.get(position).getLayoutID();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Gives null for layouts without data binding, which are then inflated plainly.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
            return new BaseViewHolder(binding != null ? binding.getRoot() : inflater.inflate(layout, parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final BaseBindModel row = rows.get(position);
            // The binding is null for plain layouts, and convert receives it as is.
            row.convert(holder, DataBindingUtil.getBinding(holder.itemView));
            // Every row, title rows included, gets a listener that calls its own onDo.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.onDo(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
