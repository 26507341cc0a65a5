/*
 * Caches a section row's icon, name, background and colour-change button, each looked up once per
 * holder so every bind reuses them. A missing id leaves that field null. A view of another type at
 * that id makes the constructor throw ClassCastException.
 */
package com.syvazo.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.burg.protect.R;

public class MainSectionItemViewHolder extends RecyclerView.ViewHolder {

	public RelativeLayout mBackground;
	public TextView mName;
	public ImageView mIcon;

	public ImageView btnColorChange;

	public MainSectionItemViewHolder(View itemView) {
		super(itemView);
		mIcon = (ImageView) itemView.findViewById(R.id.main_section_icon);
		mName = (TextView) itemView.findViewById(R.id.main_section_name);
		mBackground = (RelativeLayout) itemView.findViewById(R.id.background);
		btnColorChange = (ImageView) itemView.findViewById(R.id.btn_color_change);
	}

}
