/*
 * Builds a non-cancelable dialog from Builder values: message, optional result icon, an OK button
 * and an optional Cancel button. Each button dismisses the dialog before calling its listener, if
 * one was set. setCancel can replace the Cancel button's handler after the dialog is built.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.util.StringUtils;

/**
 * A modal message with an OK button and, when given, a Cancel button; built with createBuilder.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Kept as a field only so setCancel can reach the button after construction.
     */
    private final Button cancel;

    public interface OkListener {
        void onOkClick();
    }

    public interface CancelListener {
        void onClick();
    }

    private ConfirmDialog(final Builder builder) {
        super(builder.context);
        setContentView(R.layout.confirm_dialog);
        // The back key and outside touches do not close it; only the buttons do.
        setCancelable(false);
        ((TextView) findViewById(R.id.confirm_dialog_content)).setText(StringUtils.localize(builder.content));
        ImageView icon = findViewById(R.id.confirm_dialog_icon);
        // The icon is hidden unless setIsShowSuccessView(true) was called; success chooses which
        // image it shows.
        icon.setVisibility(builder.showSuccessView ? View.VISIBLE : View.GONE);
        icon.setImageResource(builder.success ? R.drawable.icon_success : R.drawable.icon_fail);
        Button ok = findViewById(R.id.confirm_dialog_ok);
        ok.setText(StringUtils.localize(builder.ok));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so a listener that opens another dialog does not stack it under
                // this one.
                dismiss();
                if (builder.okListener != null) builder.okListener.onOkClick();
            }
        });
        cancel = findViewById(R.id.confirm_dialog_cancel);
        // Cancel appears only when setCancel was given text; otherwise only OK shows.
        cancel.setVisibility(builder.cancel == null ? View.GONE : View.VISIBLE);
        cancel.setText(StringUtils.localize(builder.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.cancelListener != null) builder.cancelListener.onClick();
            }
        });
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Replaces the listener set in the constructor, so Cancel then no longer dismisses or calls
     * the builder's cancelListener unless the new listener does so.
     */
    public void setCancel(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private String ok;
        private String cancel;
        private String content;
        private boolean showSuccessView;
        /**
         * Defaults to the success icon when the icon is shown.
         */
        private boolean success = true;
        private OkListener okListener;
        private CancelListener cancelListener;

        /**
         * Package-private, so outside code gets a Builder through ConfirmDialog.createBuilder.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setOk(String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIsShowSuccessView(boolean showSuccessView) {
            this.showSuccessView = showSuccessView;
            return this;
        }

        public Builder setIsSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setOKListener(OkListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values; the caller must still call
         * show().
         */
        public ConfirmDialog preBuilder() {
            return new ConfirmDialog(this);
        }
    }
}
