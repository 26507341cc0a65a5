/*
 * Shows a result page built only from its arguments. newInstance packs title, success flag,
 * message and button text into a Bundle. onCreateView binds the views with ButterKnife and fills
 * them from that Bundle. onDestroyView releases the binding.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A full-page result message: title, success or failure icon, text, and a button that closes it.
 */
public class BaseToastFragment extends BaseFragment {
    LocalTextView commonBarTitle;
    RelativeLayout commonBar;
    ImageView baseToastIcon;
    LocalTextView baseToastContent;
    LocalCustomButton baseToastBtn;
    Unbinder unbinder;

    /**
     * Values go into the arguments Bundle so Android can restore them if the fragment is
     * recreated.
     */
    public static BaseToastFragment newInstance(String title, boolean isSuccess, String message, String button) {
        BaseToastFragment fragment = new BaseToastFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("success", isSuccess);
        args.putString("message", message);
        args.putString("button", button);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_toast_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Expects the Bundle set by newInstance; a fragment created another way has no arguments
        // to read.
        Bundle args = getArguments();
        commonBarTitle.setLocalText(args.getString("title"));
        // The success flag only picks between the success and failure icons.
        baseToastIcon.setImageResource(args.getBoolean("success") ? R.drawable.icon_success : R.drawable.icon_fail);
        baseToastContent.setLocalText(args.getString("message"));
        baseToastBtn.setLocalText(args.getString("button"));
        return view;
    }

    /**
     * Public entry that lets the button or a caller remove the page.
     */
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is torn down, so bound fields are not used past this point.
        unbinder.unbind();
    }
}
