/*
 * Adapter row model for a section heading in the device settings list: the title given at
 * construction is written into the bound label each time the row is converted, and tapping the row
 * does nothing.
 */
package com.syvazo.module.settting.ui.item;

import android.content.Context;
import android.view.View;

import com.burg.protect.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDeviceSettingTitleBinding;
import com.syvazo.ui.adapter.BaseBindModel;

public class DeviceSettingTitleItem extends BaseBindModel<ItemDeviceSettingTitleBinding> {
    private String title;

    public DeviceSettingTitleItem(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_title;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemDeviceSettingTitleBinding binding) {
        binding.deviceManagementLabel.setLocalText(getTitle());
    }

    @Override
    public void onDo(View view) {

    }

    public String getTitle() {
        return title;
    }
}
