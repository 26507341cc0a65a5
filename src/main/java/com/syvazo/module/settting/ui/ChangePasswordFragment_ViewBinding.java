/*
 * Binds a ChangePasswordFragment to its layout. The constructor finds each view by id and stores
 * it in the fragment's fields. It also gives the three eye icons, the Save button, the back button
 * and the background click listeners that call the fragment's matching methods, and keeps those
 * views here so unbind can detach them. The back button and background are bound for clicks only
 * and get no fragment field, while changePasswordForgot gets a field but no listener. unbind
 * clears the fragment's fields and the listeners, and throws if called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null here marks the bindings as already cleared.
     */
    private ChangePasswordFragment target;

    /**
     * Each of these six views is kept only so unbind can remove its click listener.
     */
    private View viewOldInputIcon;

    private View viewNewInputIcon;

    private View viewConfirmInputIcon;

    private View viewSave;

    private View viewCommonBarBack;

    private View viewCommonBackground;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view is not of the given class.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.changePasswordOldInput = Utils.findRequiredViewAsType(source, R.id.change_password_old_input, "field 'changePasswordOldInput'", NumberEditText.class);
        view = Utils.findRequiredView(source, R.id.change_password_old_input_icon, "field 'changePasswordOldInputIcon' and method 'toShowOldPassword'");
        target.changePasswordOldInputIcon = Utils.castView(view, R.id.change_password_old_input_icon, "field 'changePasswordOldInputIcon'", ImageView.class);
        viewOldInputIcon = view;
        // Debouncing listeners drop clicks that arrive before the first click's re-enable step
        // runs on the main thread. This stops one rapid double tap on Save from calling toSave
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toShowOldPassword();
            }
        });
        target.changePasswordNewInput = Utils.findRequiredViewAsType(source, R.id.change_password_new_input, "field 'changePasswordNewInput'", NumberEditText.class);
        view = Utils.findRequiredView(source, R.id.change_password_new_input_icon, "field 'changePasswordNewInputIcon' and method 'toShowNewPassword'");
        target.changePasswordNewInputIcon = Utils.castView(view, R.id.change_password_new_input_icon, "field 'changePasswordNewInputIcon'", ImageView.class);
        viewNewInputIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toShowNewPassword();
            }
        });
        target.changePasswordConfirmInput = Utils.findRequiredViewAsType(source, R.id.change_password_confirm_input, "field 'changePasswordConfirmInput'", NumberEditText.class);
        view = Utils.findRequiredView(source, R.id.change_password_confirm_input_icon, "field 'changePasswordConfirmInputIcon' and method 'toShowConfirmPassword'");
        target.changePasswordConfirmInputIcon = Utils.castView(view, R.id.change_password_confirm_input_icon, "field 'changePasswordConfirmInputIcon'", ImageView.class);
        viewConfirmInputIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toShowConfirmPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_save, "field 'changePasswordSave' and method 'toSave'");
        target.changePasswordSave = Utils.castView(view, R.id.change_password_save, "field 'changePasswordSave'", LocalCustomButton.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSave();
            }
        });
        target.changePasswordForgot = Utils.findRequiredViewAsType(source, R.id.change_password_forgot, "field 'changePasswordForgot'", LocalTextView.class);
        // Looked up only for its click; the fragment has no field for the back button.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_background, "method 'closeInput'");
        viewCommonBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeInput();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // Reading and clearing target before anything else makes a second call throw, instead of
        // reaching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarTitle = null;
        target.changePasswordOldInput = null;
        target.changePasswordOldInputIcon = null;
        target.changePasswordNewInput = null;
        target.changePasswordNewInputIcon = null;
        target.changePasswordConfirmInput = null;
        target.changePasswordConfirmInputIcon = null;
        target.changePasswordSave = null;
        target.changePasswordForgot = null;

        // Removing the listeners keeps these views from calling into the fragment after its fields
        // are cleared.
        viewOldInputIcon.setOnClickListener(null);
        viewOldInputIcon = null;
        viewNewInputIcon.setOnClickListener(null);
        viewNewInputIcon = null;
        viewConfirmInputIcon.setOnClickListener(null);
        viewConfirmInputIcon = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBackground.setOnClickListener(null);
        viewCommonBackground = null;
    }
}
