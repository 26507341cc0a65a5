/*
 * Collects the dialog's texts and listeners through chained setters. preBuilder then inflates the
 * layout and copies those values onto the message and the three buttons in a single pass. Setters
 * must therefore come before preBuilder: a value set afterwards never reaches the views. Each
 * button closes the dialog before it runs its listener. Cancel gets no listener, so it only
 * closes.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.util.StringUtils;

/** A modal message with two actions and Cancel; built with createBuilder. */
public class ConfirmDialogBuilder extends Dialog {
    /**
     * Runs from a button's click handler after the dialog is already dismissed. The same interface
     * serves both action buttons.
     */
    public interface ConfirmDialogListener {
        void onOkClick();
    }

    private String ok;
    private String okV2;
    private String cancel;
    private String content;
    private ConfirmDialogListener okListener;
    private ConfirmDialogListener okV2Listener;

    /**
     * Private, so instances come only through createBuilder.
     */
    private ConfirmDialogBuilder(Activity activity) {
        super(activity);
    }

    public static ConfirmDialogBuilder createBuilder(Activity activity) {
        return new ConfirmDialogBuilder(activity);
    }

    public ConfirmDialogBuilder setOk(String ok) {
        this.ok = ok;
        return this;
    }

    public ConfirmDialogBuilder setOkV2(String okV2) {
        this.okV2 = okV2;
        return this;
    }

    public ConfirmDialogBuilder setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public ConfirmDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogBuilder setOKListener(ConfirmDialogListener listener) {
        okListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setOKV2Listener(ConfirmDialogListener listener) {
        okV2Listener = listener;
        return this;
    }

    public ConfirmDialogBuilder preBuilder() {
        setContentView(R.layout.confirm_dialog_builder);
        // Neither the back key nor a touch outside closes the dialog, so it ends only through one
        // of the three buttons.
        setCancelable(false);
        ((TextView) findViewById(R.id.confirm_dialog_content)).setText(StringUtils.localize(content));
        button(R.id.confirm_dialog_ok, ok, okListener);
        button(R.id.confirm_dialog_ok_v2, okV2, okV2Listener);
        button(R.id.confirm_dialog_cancel, cancel, null);
        return this;
    }

    /**
     * Shared wiring for all three buttons. The text goes through StringUtils.localize, and a null
     * listener leaves a button that only closes the dialog.
     */
    private void button(int id, String text, final ConfirmDialogListener listener) {
        Button button = findViewById(id);
        button.setText(StringUtils.localize(text));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onOkClick();
            }
        });
    }
}
