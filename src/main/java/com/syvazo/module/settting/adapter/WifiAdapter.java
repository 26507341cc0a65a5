/*
 * Shows a list of names as rows of wifi_item, reading straight from the list it was given, so the
 * count and the rows always match that list's current contents.
 */
package com.syvazo.module.settting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.burg.protect.R;

import java.util.ArrayList;

/**
 * The Wi-Fi networks a hub sees, one name a row. The list is the caller's: after changing it, the
 * caller calls notifyDataSetChanged.
 */
public class WifiAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;

    public WifiAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a new row is inflated, and either way its name text is
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wifi_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.wifi_name)).setText(names.get(position));
        return convertView;
    }
}
