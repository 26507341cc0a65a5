package com.syvazo.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The camera cards' gallery: a RecyclerView that CardScaleHelper pages one card at a time. */
public class SlideOnePageGallery extends RecyclerView {

    public SlideOnePageGallery(Context context) {
        super(context);
    }

    public SlideOnePageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
