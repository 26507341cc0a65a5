package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in of the SwipeMenuListView library (not served by a registry): the list view with a
 * menu behind each row. The app uses it only as a list, so it is a plain ListView here.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
