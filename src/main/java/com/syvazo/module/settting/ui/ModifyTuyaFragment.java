/*
 * Edits a Tuya device described by a Builder passed in the arguments bundle, which is why the
 * Builder must be Serializable. onCreateView restores the Builder, fills the name from the Tuya
 * user's device instance, shows delete only when the Builder allows it, and for type
 * "smart_plugin" loads the device's data points into the electricity list. toSave renames the
 * device; toDelete removes it after a confirm dialog. Both use closeOnSuccess, which closes the
 * screen on success and shows an error toast on failure.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.TuyaElectricItem;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.tuya.smart.android.device.bean.DataPointBean;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDataPointsCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * A Tuya plug or light: its name (saved with the bar's icon), delete when the Builder
 * allows it, and for a plug its electricity per month.
 */
public class ModifyTuyaFragment extends BaseFragment {
    /**
     * Restored from the arguments in onCreateView, so it is null until the view exists.
     */
    private Builder builder;
    private EditText name;

    public static ModifyTuyaFragment newInstance(Builder builder) {
        ModifyTuyaFragment fragment = new ModifyTuyaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("builder", builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modify_tuya_layout, container, false);
        // The arguments come from newInstance; a fragment built with the bare constructor has none
        // and fails here.
        builder = (Builder) getArguments().getSerializable("builder");
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        view.findViewById(R.id.common_bar_left_icon).setOnClickListener(v -> toSave());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.modify_tuya_title));
        name = view.findViewById(R.id.modify_tuya_name);
        DeviceBean device = TuyaUser.getDeviceInstance().getDev(builder.getId());
        // An id the device instance does not know leaves the name field empty instead of failing.
        if (device != null) name.setText(device.getName());
        LocalCustomButton delete = view.findViewById(R.id.modify_tuya_delete);
        delete.setLocalText(getString(R.string.change_permission_delete));
        delete.setVisibility(builder.isShowDelete() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> toDelete());
        LocalTextView electricTitle = view.findViewById(R.id.modify_tuya_electric_title);
        final ListView electric = view.findViewById(R.id.modify_tuya_electric);
        // Only this exact type string gets the electricity list; any other type hides both the
        // title and the list.
        if ("smart_plugin".equals(builder.getType())) {
            electricTitle.setLocalText(getString(R.string.modify_tuya_electric));
            // The fetched data points go straight to TuyaElectricItem; on error the list stays
            // empty and a toast shows.
            new TuyaDevice(builder.getId()).getDataPoints(new IDataPointsCallback() {
                @Override
                public void onSuccess(ArrayList<DataPointBean> points) {
                    electric.setAdapter(new TuyaElectricItem(getActivity(), points));
                }

                @Override
                public void onError(String code, String error) {
                    showErrorToast();
                }
            });
        } else {
            electricTitle.setVisibility(View.GONE);
            electric.setVisibility(View.GONE);
        }
        return view;
    }

    private void toSave() {
        // An empty name is ignored: nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(name.getText())) return;
        new TuyaDevice(builder.getId()).renameDevice(name.getText().toString(), closeOnSuccess());
    }

    private void toDelete() {
        // removeDevice runs only from the dialog's OK listener; cancel sends nothing.
        ConfirmDialog.createBuilder(getDelegateActivity())
                .setOk(getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getString(R.string.smart_plugs_list_delete_no))
                .setContent(getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(() -> new TuyaDevice(builder.getId()).removeDevice(closeOnSuccess()))
                .preBuilder().show();
    }

    /**
     * A new callback is made for each request; on failure the screen stays open and shows a toast.
     */
    private IResultCallback closeOnSuccess() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                showErrorToast();
            }

            @Override
            public void onSuccess() {
                removeSelf();
            }
        };
    }
}
