/*
 * Binds ModifyPlugsFragment's views from an inflated layout and routes five clicks to its methods,
 * then undoes both on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on the fragment. Clickable views also get a debouncing listener that
 * calls the fragment's handler, and they are kept here so unbind can detach those listeners.
 * unbind may run once per instance, after which the fragment's bound fields are null.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ModifyPlugsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released and makes a second
     * unbind throw.
     */
    private ModifyPlugsFragment target;

    /**
     * This and the four fields below keep each view that received a click listener; the back and
     * left-icon views are held only here, since the fragment has no field for them.
     */
    private View viewModifyPlugsNetwork;

    private View viewSirenSetting;

    private View viewModifyNameDelete;

    private View viewCommonBarBack;

    private View viewCommonBarLeftIcon;

    public ModifyPlugsFragment_ViewBinding(final ModifyPlugsFragment target, View source) {
        this.target = target;

        View view;
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
        target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
        target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
        // Clickable views are looked up once as plain Views, so the same instance is both cast
        // into the fragment field and given the listener. A missing id makes the lookup throw with
        // the quoted description in its message. The debouncing listener drops repeated clicks
        // that arrive in quick succession.
        view = Utils.findRequiredView(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork' and method 'toNetWork'");
        target.modifyPlugsNetwork = Utils.castView(view, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
        viewModifyPlugsNetwork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNetWork();
            }
        });
        view = Utils.findRequiredView(source, R.id.siren_setting, "field 'sirenSetting' and method 'toSirenSetting'");
        target.sirenSetting = Utils.castView(view, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
        viewSirenSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSirenSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_name_delete, "field 'modifyNameDelete' and method 'toDeleteItem'");
        target.modifyNameDelete = Utils.castView(view, R.id.modify_name_delete, "field 'modifyNameDelete'", LocalCustomButton.class);
        viewModifyNameDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDeleteItem();
            }
        });
        target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
        // Back and left icon are bound only for their clicks: toClose and toSave run on the
        // fragment, but no fragment field receives these views.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'toSave'");
        viewCommonBarLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPlugsFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarTitle = null;
        target.modifyPlugsId = null;
        target.modifyPlugsInput = null;
        target.modifyPlugsType = null;
        target.modifyPlugsNetwork = null;
        target.sirenSetting = null;
        target.modifyNameDelete = null;
        target.modifyPlugsHint = null;

        // Listeners are removed from the kept views so they no longer reach the fragment, then the
        // views themselves are dropped.
        viewModifyPlugsNetwork.setOnClickListener(null);
        viewModifyPlugsNetwork = null;
        viewSirenSetting.setOnClickListener(null);
        viewSirenSetting = null;
        viewModifyNameDelete.setOnClickListener(null);
        viewModifyNameDelete = null;
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBarLeftIcon.setOnClickListener(null);
        viewCommonBarLeftIcon = null;
    }
}
