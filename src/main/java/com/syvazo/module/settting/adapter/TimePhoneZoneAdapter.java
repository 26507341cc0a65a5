/*
 * Shows zone strings one per row and marks the row whose text equals selectedZone. The selection
 * is a plain field that can be written directly or through its setter. Neither way redraws the
 * list, so visible rows update only after notifyDataSetChanged.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.burg.protect.R;

import java.util.ArrayList;

/**
 * List of zone strings. The entry equal to selectedZone gets a check mark on its right.
 */
public class TimePhoneZoneAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<String> zones;
    /**
     * Compared with equals against each zone; null or empty means no row is marked.
     */
    public String selectedZone;

    public TimePhoneZoneAdapter(Activity mActivity, ArrayList<String> zones) {
        this.mActivity = mActivity;
        this.zones = zones;
    }


    @Override
    public int getCount() {
        if (zones != null) {
            return zones.size();
        } else {
            return 0;
        }

    }

    /**
     * No item object or id is exposed; each row's text comes from zones by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public String getSelectedZone() {
        return selectedZone;
    }

    public void setSelectedZone(String selectedZone) {
        this.selectedZone = selectedZone;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.choose_phone_zone_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.choosePhoneZoneText.setText(zones.get(position));
        // Every branch sets the right-hand drawable, clearing it when the row is not selected,
        // because a reused row may still carry the mark from another zone. With selectedZone "B"
        // and zones "A", "B", "C", only the middle row gets the check, and matching is exact, so
        // case and spaces count.
        if (!TextUtils.isEmpty(selectedZone)){
            if (zones.get(position).equals(selectedZone)){
                holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null,null,mActivity.getResources().getDrawable(R.drawable.btn_define_setting_select),null);
            }else {
                holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }else {
            holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        return convertView;
    }

    /**
     * A null list or out-of-range position is ignored. Removing the zone equal to selectedZone
     * leaves the selection set to a value that no row shows.
     */
    public void remove(int position) {
        if (zones != null && position >= 0 && position < zones.size()) {
            zones.remove(position);
            this.notifyDataSetChanged();
        }
    }


    static class ViewHolder {
        @BindView(R.id.choose_phone_zone_text)
        TextView choosePhoneZoneText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
