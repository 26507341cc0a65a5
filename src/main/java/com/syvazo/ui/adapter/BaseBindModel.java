package com.syvazo.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One row of a list of setting rows: its layout, how it is filled (with the layout's data binding,
 * or null when the layout has none) and what a tap on it does.
 */
public abstract class BaseBindModel<B extends ViewDataBinding> {
    protected final Context context;

    public BaseBindModel(Context context) {
        this.context = context;
    }

    public abstract int getLayoutID();

    public abstract void convert(BaseViewHolder helper, B binding);

    public abstract void onDo(View view);
}
