/*
 * Stores texts, a starting input value and the OK listener through chained setters. preBuilder
 * copies them into the views once, so it must follow the setters. OK reads the input at tap time
 * and passes it along with the dialog itself. A listener that checks the text can therefore keep
 * the dialog open and dismiss it later. Cancel only closes.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.util.StringUtils;

/**
 * A modal text input with OK and Cancel; built with createBuilder. OK hands the text to its
 * listener, and closes the dialog unless setAutoDismiss(false) leaves that to the listener.
 */
public class DialogBuilder extends Dialog {
    public interface DialogOkListener {
        void onOkClick(DialogBuilder builder, String text);
    }

    private String ok;
    private String cancel;
    private String content;
    private String defaultName;
    /**
     * True by default, so OK closes the dialog unless this is turned off.
     */
    private boolean autoDismiss = true;
    private DialogOkListener okListener;

    private DialogBuilder(Context context) {
        super(context);
    }

    public static DialogBuilder createBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setOk(String ok) {
        this.ok = ok;
        return this;
    }

    public DialogBuilder setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public DialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogBuilder setDefaultName(String defaultName) {
        this.defaultName = defaultName;
        return this;
    }

    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DialogBuilder setOKListener(DialogOkListener listener) {
        okListener = listener;
        return this;
    }

    public DialogBuilder preBuilder() {
        setContentView(R.layout.dialog_builder);
        // Neither the back key nor an outside tap can close the dialog.
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_builder_content)).setText(StringUtils.localize(content));
        final EditText input = findViewById(R.id.dialog_builder_input);
        // The input starts with defaultName, or empty when none was set.
        input.setText(defaultName);
        Button okButton = findViewById(R.id.dialog_builder_ok);
        okButton.setText(StringUtils.localize(ok));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With autoDismiss on, the listener runs after the dialog is already closed but
                // can still read the dialog it is given.
                if (autoDismiss) dismiss();
                if (okListener != null) okListener.onOkClick(DialogBuilder.this, input.getText().toString());
            }
        });
        Button cancelButton = findViewById(R.id.dialog_builder_cancel);
        cancelButton.setText(StringUtils.localize(cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls no listener, so the caller learns nothing about it.
                dismiss();
            }
        });
        return this;
    }
}
