/*
 * Keeps the section header's text view, found once when the holder is created, so binding can set
 * the title directly. The cast throws ClassCastException if that id is not a LocalTextView.
 */
package com.syvazo.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class MainSectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public LocalTextView mTitle;

    public MainSectionHeaderViewHolder(View itemView) {
        super(itemView);
        mTitle = (LocalTextView) itemView.findViewById(R.id.header_item_text);
    }

}
