package com.syvazo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the camera cards: each is the gallery's width less the page padding and the part of the
 * neighbour cards that shows (8 dp each, as CardScaleHelper is set), and the first and last cards
 * get that room as a margin so that they centre.
 */
public class ItemAnimationHelper {
    private static final int PAGE_PADDING_DP = 8;
    private static final int SHOW_LEFT_CARD_DP = 8;
    private int side;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        float density = parent.getResources().getDisplayMetrics().density;
        side = (int) ((PAGE_PADDING_DP + SHOW_LEFT_CARD_DP) * density);
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = width - 2 * side;
        itemView.setLayoutParams(params);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.leftMargin = position == 0 ? side : 0;
        params.rightMargin = position == itemCount - 1 ? side : 0;
        itemView.setLayoutParams(params);
    }
}
