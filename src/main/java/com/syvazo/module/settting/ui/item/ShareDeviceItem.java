/*
 * Settings row that, when tapped, lets the signed-in user pick a permission level for sharing a
 * device and then opens the share QR screen for that level. The levels offered depend on the
 * user's own permission value read from UserManager: a user at 30 may grant 30, 20 or 10, and a
 * user at 20 may grant 20 or 10. For any other value the tap does nothing. The chosen level goes
 * to ShareQR.newInstance, and that screen is added through the fragment's delegate activity.
 */
package com.syvazo.module.settting.ui.item;

import android.view.View;

import com.burg.protect.R;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.ShareQR;
import com.syvazo.ui.ActionSheet;

public class ShareDeviceItem extends BaseSettingItem {

    public ShareDeviceItem(BaseFragment fragment) {
        // The title is read from the fragment's resources, so the fragment must be attached to a
        // context when this row is built.
        super(fragment, fragment.getResources().getString(R.string.device_managent_share_device), -1, -1);
    }

    @Override
    public void onDo(View view) {
        toShareDevice();
    }

    /**
     * 去到分享設備 Fragment
     */
    public void toShareDevice() {

        if (UserManager.getInstance().getMultiDataEntry().getResult().getPermission() == 30) {
            ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    int permission = 10;
                    // The button order set below fixes this mapping: index 0 is the admin button
                    // (30), index 1 the user button (20), and any other index falls to guest (10).
                    if (index == 0) {
                        permission = 30;
                    } else if (index == 1) {
                        permission = 20;
                    } else {
                        permission = 10;

                    }
                    fragment.getDelegateActivity().addCommonFragment(ShareQR.newInstance(permission));

                }

                // Dismissing or cancelling does nothing, so closing the sheet without a choice
                // opens no screen.
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                }
            };

            // The sheet uses the application context and the activity's support fragment manager;
            // a touch outside closes it, as does the cancel button.
            ActionSheet.createBuilder(fragment.getDelegateActivity().getApplicationContext(), fragment.getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(StringUtils.localize(fragment.getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            StringUtils.localize(fragment.getResources().getString(R.string.change_permission_admin)),
                            StringUtils.localize(fragment.getResources().getString(R.string.change_permission_user)),
                            StringUtils.localize(fragment.getResources().getString(R.string.change_permission_guest)))
                    .setCancelableOnTouchOutside(true)
                    .setListener(actionSheetListener)
                    .show();
        } else if (UserManager.getInstance().getMultiDataEntry().getResult().getPermission() == 20) {
            ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    int permission = 10;
                    // Only two choices are offered here, so index 0 gives 20 and every other
                    // index, including the guest button at 1, gives 10.
                    if (index == 0) {
                        permission = 20;
                    } else {
                        permission = 10;
                    }
                    fragment.getDelegateActivity().addCommonFragment(ShareQR.newInstance(permission));


                }

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                }
            };

            ActionSheet.createBuilder(fragment.getDelegateActivity().getApplicationContext(), fragment.getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(StringUtils.localize(fragment.getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(
                            StringUtils.localize(fragment.getResources().getString(R.string.change_permission_user)),
                            StringUtils.localize(fragment.getResources().getString(R.string.change_permission_guest)))
                    .setCancelableOnTouchOutside(true)
                    .setListener(actionSheetListener)
                    .show();
        }


    }
}
