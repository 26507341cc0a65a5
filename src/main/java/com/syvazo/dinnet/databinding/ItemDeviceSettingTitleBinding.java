/*
 * Holds the one label of the device setting title row, looked up once when the binding is built on
 * an inflated row view. The row has no variables or observed fields, so every binding hook is
 * empty or returns false.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

/**
 * The views of item_device_setting_title, written by hand in place of the data binding
 * compiler's output; the layout binds no variables.
 */
public class ItemDeviceSettingTitleBinding extends ViewDataBinding {
    public final LocalTextView deviceManagementLabel;

    public ItemDeviceSettingTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observed fields to watch.
        super(bindingComponent, root, 0);
        deviceManagementLabel = (LocalTextView) root.findViewById(R.id.device_management_label);
        // The tag lets the data binding library find this binding again from the row view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, so this always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
