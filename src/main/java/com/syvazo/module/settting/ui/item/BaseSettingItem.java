package com.syvazo.module.settting.ui.item;

import android.databinding.ViewDataBinding;
import android.widget.ImageView;

import com.burg.protect.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.adapter.BaseBindModel;

/**
 * A row of the device-settings list that leads somewhere: its title, an optional icon and an
 * arrow; the subclass's onDo says where a tap leads.
 */
public abstract class BaseSettingItem extends BaseBindModel<ViewDataBinding> {
    protected final BaseFragment fragment;
    private final String title;
    private final int icon;
    private final int arrowIcon;

    /**
     * @param icon      a drawable shown before the title, or -1 for none
     * @param arrowIcon a drawable in place of the arrow, or -1 for the arrow
     */
    public BaseSettingItem(BaseFragment fragment, String title, int icon, int arrowIcon) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting;
    }

    /** The row's layout has no data binding, so the views are looked up in the holder. */
    @Override
    public void convert(BaseViewHolder helper, ViewDataBinding binding) {
        ((LocalTextView) helper.itemView.findViewById(R.id.device_setting_item_title)).setLocalText(title);
        if (icon != -1) ((ImageView) helper.itemView.findViewById(R.id.device_setting_item_icon)).setImageResource(icon);
        if (arrowIcon != -1) ((ImageView) helper.itemView.findViewById(R.id.device_setting_item_arrow)).setImageResource(arrowIcon);
    }
}
