/*
 * Shows a list of strings as rows, each passed through StringUtils.localize before display, with a
 * divider under every row but the last. The list is held by reference and can be swapped through
 * setData; getData returns that same list.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.burg.protect.R;
import com.syvazo.util.StringUtils;

import java.util.ArrayList;

public class TiggleDeviceAdapter extends BaseAdapter {

    private Activity mActivity;

    public ArrayList<String> getData() {
        return items;
    }

    /**
     * The list is not redrawn here; call notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<String> items) {
        this.items = items;
    }

    private ArrayList<String> items;

    public TiggleDeviceAdapter(Activity mActivity, ArrayList<String> items) {
        this.mActivity = mActivity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * No item object or id is exposed; each row's text is read from items by position.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.tiggle_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tiggleListTitle.setText(StringUtils.localize(items.get(position)));
        // The divider is set in both branches because rows are reused. With three items, position
        // 2 hides it and positions 0 and 1 show it, even if the reused view was the last row
        // before.
        if (position == items.size() -1){
            holder.tiggleListLine.setVisibility(View.GONE);
        }else {
            holder.tiggleListLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tiggle_list_title)
        TextView tiggleListTitle;
        @BindView(R.id.tiggle_list_line)
        View tiggleListLine;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
