/*
 * Builds a bottom-sheet dialog fragment from arguments that its Builder stores in a Bundle.
 * Builder.show puts the titles, cancel label and outside-tap flag into the arguments and hands the
 * listener straight to the fragment. onCreateDialog then makes one button per title plus a final
 * cancel button. A click records whether a real choice was made, and onDismiss reports that to the
 * listener as the cancelled flag.
 */
package com.syvazo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen, one per choice and a cancel button. A choice
 * closes it and tells the listener its index; cancel, Back or (when allowed) a tap outside close it
 * as cancelled.
 */
public class ActionSheet extends DialogFragment {
    private ActionSheetListener listener;
    /**
     * Set by the last button click; Back or an outside tap leave it false, so those dismissals
     * report cancelled.
     */
    private boolean chosen;

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancle);
    }

    /** The sheet's views are made with the activity it is shown in, whatever context is given. */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout sheet = new LinearLayout(getActivity());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        String[] titles = getArguments().getStringArray("titles");
        // The loop runs one step past the titles for the cancel button: titles {"A", "B"} give
        // choices 0 and 1, with cancel at index 2.
        for (int i = 0; i <= titles.length; i++) {
            final int index = i;
            Button button = new Button(getActivity());
            button.setText(i < titles.length ? titles[i] : getArguments().getString("cancel"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button's index equals the titles length, so it counts as no
                    // choice.
                    chosen = index < getArguments().getStringArray("titles").length;
                    if (chosen && listener != null) listener.onOtherButtonClick(ActionSheet.this, index);
                    // Dismissing also triggers onDismiss, which reports to the listener after the
                    // choice.
                    dismissAllowingStateLoss();
                }
            });
            sheet.addView(button);
        }
        dialog.setContentView(sheet);
        // When setCancelableOnTouchOutside was never called, the key is missing and getBoolean
        // yields false.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean("outside"));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener hears onDismiss for a choice, cancel, Back or an outside tap alike.
        if (listener != null) listener.onDismiss(this, !chosen);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** The sheet has no title row; this keeps it so. */
        public Builder setTitle(boolean hasTitle) {
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString("cancel", title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray("titles", titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean("outside", cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            // The Builder's own Bundle becomes the arguments, which are read when the dialog is
            // created, after the fragment transaction runs.
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.show(fragmentManager, "ActionSheet");
            return sheet;
        }
    }
}
