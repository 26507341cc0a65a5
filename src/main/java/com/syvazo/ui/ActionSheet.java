package com.syvazo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.burg.protect.R;

/**
 * A sheet of buttons over the bottom of the screen, above a dimmed page: the other buttons, then
 * Cancel. A tap on one tells the listener and closes the sheet.
 */
public class ActionSheet extends Fragment {
    private ActionSheetListener listener;
    private boolean dismissed;

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundResource(R.color.loading_background);
        root.setClickable(true);
        if (getArguments().getBoolean("outside")) {
            root.setOnClickListener(v -> dismiss(true));
        }
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundResource(R.color.background);
        String[] others = getArguments().getStringArray("others");
        for (int i = 0; i < others.length; i++) {
            final int index = i;
            sheet.addView(button(context, others[i], v -> {
                if (listener != null) listener.onOtherButtonClick(this, index);
                dismiss(false);
            }));
        }
        sheet.addView(button(context, getArguments().getString("cancel"), v -> dismiss(true)));
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(onClick);
        return button;
    }

    public void dismiss(boolean isCancel) {
        if (dismissed) return;
        dismissed = true;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener != null) listener.onDismiss(this, isCancel);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            args.putStringArray("others", new String[0]);
        }

        /** Whether the sheet has a title row; its callers give no title text, so none is shown. */
        public Builder setTitle(boolean hasTitle) {
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString("cancel", title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray("others", titles);
            return this;
        }

        /** Whether a tap on the dimmed page around the sheet cancels it. */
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
            sheet.setArguments(args);
            sheet.listener = listener;
            fragmentManager.beginTransaction().add(android.R.id.content, sheet, "actionSheet").commitAllowingStateLoss();
            return sheet;
        }
    }
}
