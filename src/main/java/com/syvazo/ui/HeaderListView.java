package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The list of a camera's recordings: a PinnedHeaderListView of age groups. */
public class HeaderListView extends PinnedHeaderListView {

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
