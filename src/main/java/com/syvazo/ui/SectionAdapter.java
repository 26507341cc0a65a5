package com.syvazo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The adapter of a PinnedHeaderListView: sections, each a header row followed by its items. The
 * list's flat positions are mapped to (section, position in section); a position of -1 is the
 * header.
 */
public abstract class SectionAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** {section, position in section} of a flat position; the header's position is -1. */
    public int[] locate(int flatPosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + 1 + getCountForSection(section);
            if (flatPosition < end) return new int[]{section, flatPosition - start - 1};
            start = end;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) count += 1 + getCountForSection(section);
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
                : getItemView(at[0], at[1], convertView, parent);
    }
}
