/*
 * Feeds a sectioned list of recordings held in a map from section number to list of records. The
 * section count is the map's size, the rows of a section are the list under that key, and the
 * header text is the GROUPS entry at the same index. Each row is a reused or inflated TextView
 * showing the record's date, or a placeholder when the record has no file, coloured by whether it
 * was clicked.
 */
package com.syvazo.module.settting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.model.RecordData;
import com.syvazo.ui.SectionAdapter;
import com.syvazo.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A camera's recordings in six age groups (keys 0 to 5 of the map, newest first), each under its
 * header; a row shows the recording's start, greyed once watched, or that its group is empty.
 */
public class RecordItem extends SectionAdapter {
    /**
     * Header labels indexed by section number, so the map may hold at most six keys, in the same
     * order as these labels.
     */
    private static final int[] GROUPS = {R.string.record_one_hour, R.string.record_three_hour, R.string.record_six_hour,
            R.string.record_one_day, R.string.record_three_day, R.string.record_more};
    private final Context context;
    /**
     * Sections are looked up as list.get(section) for 0 up to size-1, so the keys must run
     * contiguously from 0 and each must map to a non-null list.
     */
    private final HashMap<Integer, ArrayList<RecordData>> list;

    public RecordItem(Context context, HashMap<Integer, ArrayList<RecordData>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the map the adapter reads from, not a copy.
     */
    public Map<Integer, ArrayList<RecordData>> getList() {
        return list;
    }

    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getCountForSection(int section) {
        return list.get(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return list.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is the position within its section, so ids repeat across sections.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // Casts the row straight to TextView, so the root of record_item must be a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.record_item, parent, false));
        RecordData record = list.get(section).get(position);
        // A record with no file stands for an empty group and shows the localized "none" text
        // instead of a date.
        row.setText(record.getFile() == null ? StringUtils.localize(context.getString(R.string.record_none)) : record.getFile().getDate());
        // Clicked records take the watched colour; all others use the normal text colour.
        row.setTextColor(context.getResources().getColor(record.isClick() ? R.color.record_watched : R.color.text));
        return row;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.record_header, parent, false));
        header.setText(StringUtils.localize(context.getString(GROUPS[section])));
        return header;
    }
}
