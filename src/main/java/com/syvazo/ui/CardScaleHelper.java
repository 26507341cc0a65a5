/*
 * Attaches a PagerSnapHelper and a scroll listener to a RecyclerView so it pages one card at a
 * time. The listener adds every horizontal scroll delta to currentItemOffset. When scrolling
 * stops, it asks the snap helper which card is snapped and reports a new position to the CallBack.
 * setCurrentItemPos jumps directly to a card and resets the offset; attachToRecyclerView must run
 * before it or getDestItemOffset.
 */
package com.syvazo.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pages a horizontal RecyclerView one card at a time, keeps the current card and its scroll
 * offset, and tells its CallBack when a swipe settles on another card.
 */
public class CardScaleHelper {
    public interface CallBack {
        void onSelectionChange(int position);
    }

    private RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private CallBack callBack;
    /**
     * Starts at 0, so settling on the first card reports no change.
     */
    private int currentItemPos;
    private int currentItemOffset;
    /**
     * Stored in dp and converted to pixels with the screen density in setCurrentItemPos.
     */
    private int showLeftCardWidth;
    private int pagePadding;

    public void setShowLeftCardWidth(int dp) {
        showLeftCardWidth = dp;
    }

    public void setPagePadding(int dp) {
        pagePadding = dp;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void attachToRecyclerView(RecyclerView view) {
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                currentItemOffset += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the settled state is checked, so a swipe across several cards reports just
                // where it stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snap = snapHelper.findSnapView(recyclerView.getLayoutManager());
                int position = snap == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(snap);
                if (position != RecyclerView.NO_POSITION && position != currentItemPos) {
                    currentItemPos = position;
                    if (callBack != null) callBack.onSelectionChange(position);
                }
            }
        });
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    /** Scrolls to the card and makes it the current one. */
    public void setCurrentItemPos(int position) {
        // The offset is in pixels from the left edge: 10 dp padding plus 15 dp of the previous
        // card at density 2 gives 50, the cast dropping any fraction. The next line requires a
        // LinearLayoutManager, and any other layout manager fails its cast.
        int side = (int) ((pagePadding + showLeftCardWidth) * recyclerView.getResources().getDisplayMetrics().density);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, side);
        currentItemOffset = getDestItemOffset(position);
        if (position != currentItemPos) {
            currentItemPos = position;
            if (callBack != null) callBack.onSelectionChange(position);
        }
    }

    /** Makes the card the current one without scrolling. */
    public void setOnlyCurrentItemPos(int position) {
        currentItemPos = position;
    }

    public int getmCurrentItemOffset() {
        return currentItemOffset;
    }

    public void setmCurrentItemOffset(int offset) {
        currentItemOffset = offset;
    }

    /** The scroll offset of that many cards. */
    public int getDestItemOffset(int count) {
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        // Assumes every card is as wide as the first attached child: 3 cards of 300 px give 900,
        // and 0 before any child is laid out.
        return first == null ? 0 : count * first.getWidth();
    }
}
