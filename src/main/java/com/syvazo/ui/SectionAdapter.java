package com.syvazo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter in sections: each section is its header row followed by its items. Subclasses
 * give the sections; their items may be of several view types (getItemViewType(section,
 * position) below getItemViewTypeCount()).
 */
public abstract class SectionAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public int getItemViewType(int section, int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) count += getCountForSection(section) + 1;
        return count;
    }

    /** {section, position in it}; position -1 for the section's header. */
    public int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            if (position <= getCountForSection(section)) return new int[]{section, position - 1};
            position -= getCountForSection(section) + 1;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? 0 : getItemId(at[0], at[1]);
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + 1;
    }

    /** The header's type is the last one. */
    @Override
    public final int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getItemViewTypeCount() : getItemViewType(at[0], at[1]);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
    }
}
