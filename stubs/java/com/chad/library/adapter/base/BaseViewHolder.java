package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for BRVAH's BaseViewHolder (not served): a RecyclerView holder of one row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
