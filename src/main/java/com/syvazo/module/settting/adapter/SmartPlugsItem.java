/*
 * Feeds a list of smart plugs to an AdapterView, one row per entry. Each row shows the plug's
 * name, an on/off label and icon, a detail link and a switch. The list passed in is held by
 * reference, so remove and changeName edit that same list and then redraw. Flipping a row's switch
 * updates the row's label and icon at once, then sends the new state to the server. Whether the
 * model keeps the new state depends on the server's reply.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.UserManager;
import com.syvazo.model.SmartPlugsData;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartPlugsItem extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<SmartPlugsData> plugs;
    /**
     * Called with the row position when a detail link is tapped; it is used without a null check,
     * so it must not be null.
     */
    private DetailListener detailCallback;

    public SmartPlugsItem(Activity mActivity, ArrayList<SmartPlugsData> plugs, DetailListener detailCallback) {
        this.mActivity = mActivity;
        this.plugs = plugs;
        this.detailCallback = detailCallback;
    }


    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (plugs != null) {
            return plugs.size();
        } else {
            return 0;
        }
    }

    /**
     * No item object or stable id is exposed; row data is read from plugs by position inside
     * getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no view to reuse; the holder is stored as the
        // view's tag so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.smartplugitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every text, switch state and listener is set on each call, since a recycled row still
        // carries those of whatever plug it showed before.
        holder.smartPlugitemName.setText(plugs.get(position).getName());
        holder.smartPlugitemMenuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailCallback.onDetailClick(position);
            }
        });
        holder.smartPlugitemMenuDetail.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_info));
        holder.smartPlugitemMenuSwitchText.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_status));
        holder.smartPlugsListSwitch.setOn(plugs.get(position).getIsOpen());
        // Label and icon follow the model: on gives full opacity and the on icon, off gives half
        // opacity (0.5) and the off icon; the switch listener below repeats this mapping for the
        // live switch state.
        if (plugs.get(position).getIsOpen()) {
            holder.smartPlugitemStatusText.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_on));
            holder.smartPlugitemStatusText.setAlpha(1f);
            holder.smartPlugitemStatus.setImageResource(R.drawable.icon_switch_list_on);
        } else {
            holder.smartPlugitemStatusText.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_off));
            holder.smartPlugitemStatusText.setAlpha(0.5f);
            holder.smartPlugitemStatus.setImageResource(R.drawable.icon_switch_list_off);
        }
        // A final copy of the holder for the anonymous listener, since holder is assigned more
        // than once above and cannot be captured directly.
        final ViewHolder itemHolder = holder;
        holder.smartPlugsListSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(final boolean isOn) {
                if (isOn) {
                    itemHolder.smartPlugitemStatusText.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_on));
                    itemHolder.smartPlugitemStatusText.setAlpha(1f);
                    itemHolder.smartPlugitemStatus.setImageResource(R.drawable.icon_switch_list_on);
                } else {
                    itemHolder.smartPlugitemStatusText.setLocalText(mActivity.getResources().getString(R.string.smart_plugs_off));
                    itemHolder.smartPlugitemStatusText.setAlpha(0.5f);
                    itemHolder.smartPlugitemStatus.setImageResource(R.drawable.icon_switch_list_off);
                }
                // The new state is sent as 1 for on and 0 for off. The reply goes to this plug, even
                // when the list has changed meanwhile.
                final SmartPlugsData plug = plugs.get(position);
                // The request carries the current user's uid, the device token from the shared
                // data entry, the plug id and the new state; enqueue runs it asynchronously and
                // reports back through the callback below.
                ApiClient.getApi().getSmartPlugsStatusChangeCall(UserManager.getInstance().getUser().getResult().getUid(),
                        UserManager.getInstance().getMultiDataEntry().getResult().getDevicetoken(), plug.getPlugId(), isOn ? 1 : 0).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        // The model only takes the new state once the hub has done it; a refusal
                        // puts the row back as a failure does.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            plug.setIsOpen(isOn);
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // On a network failure the switch, its label and icon are drawn again from
                        // the model state, which still holds the value from before the toggle.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * An out-of-range position or a null list is ignored rather than throwing; otherwise the entry
     * leaves the shared list and every row is redrawn.
     */
    public void remove(int position) {
        if (plugs != null && position >= 0 && position < plugs.size()) {
            plugs.remove(position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Unlike remove, there is no bounds or null check, so the position must be valid and the list
     * non-null.
     */
    public void changeName(int position, String name) {
        plugs.get(position).setName(name);
        this.notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.smart_plugitem_name)
        TextView smartPlugitemName;
        @BindView(R.id.smart_plugitem_nor)
        ImageView smartPlugitemNor;
        @BindView(R.id.smart_plugitem_status)
        ImageView smartPlugitemStatus;
        @BindView(R.id.smart_plugitem_status_text)
        LocalTextView smartPlugitemStatusText;
        @BindView(R.id.smart_plugitem_menu_detail)
        LocalTextView smartPlugitemMenuDetail;
        @BindView(R.id.smart_plugitem_menu_switch_text)
        LocalTextView smartPlugitemMenuSwitchText;
        @BindView(R.id.smart_plugs_list_switch)
        IOSSwitch smartPlugsListSwitch;
        @BindView(R.id.smart_plugitem_menu)
        LinearLayout smartPlugitemMenu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row actions reported to the owner by list position.
     */
    public interface DetailListener {
        void onDetailClick(int position);

        void onNorClick(int position);
    }


}
