package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list of sections (its adapter is a SectionAdapter), each under its header row. Its item
 * listener is told the section and the position in the section.
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on an item or on a section's header. */
    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            int[] at = ((SectionAdapter) parent.getAdapter()).locate(rawPosition);
            if (at[1] < 0) onSectionClick(parent, view, at[0], id);
            else onItemClick(parent, view, at[0], at[1], id);
        }
    }
}
