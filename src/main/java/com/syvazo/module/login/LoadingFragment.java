/*
 * Full-screen overlay whose settings all come from its arguments: a background code, the text, a
 * time-out in milliseconds, whether to show an error on time-out and whether Back may close it. A
 * positive time-out posts a one-shot task on a Handler. When that task fires, it shows the error
 * if asked to, then closes the loader. onDestroyView cancels that task.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.util.StringUtils;

/**
 * The loading overlay over the screens. With a time-out it closes itself after that time, and,
 * when asked to, then shows the error dialog. With back, Back closes it.
 */
public class LoadingFragment extends BaseFragment {
    /**
     * Uses the looper of the thread that creates the fragment; each instance has its own timer.
     */
    private final Handler timer = new Handler();

    public static LoadingFragment newInstance(int background, String text, long timeOutMillis,
                                              boolean errorAlert, boolean withBack) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt("background", background);
        args.putString("text", text);
        args.putLong("timeout", timeOutMillis);
        args.putBoolean("error", errorAlert);
        args.putBoolean("back", withBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_layout, container, false);
        int background = getArguments().getInt("background");
        // 0: the dimmed background; 1 (the add-hub steps): the blue one; else a colour resource.
        view.setBackgroundResource(background == 0 ? R.color.loading_background
                : background == 1 ? R.color.loading_blue : background);
        ((TextView) view.findViewById(R.id.loading_text)).setText(StringUtils.localize(getArguments().getString("text")));
        long timeout = getArguments().getLong("timeout");
        // Zero or a negative value means no timer, so the overlay stays until the caller closes
        // it; MainActivity's time-out loaders pass TIME_OUT, which is 20 000 ms.
        if (timeout > 0) timer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments().getBoolean("error")) showErrorToast();
                closeLoadingFragment();
            }
        }, timeout);
        return view;
    }

    public boolean isBackAllowed() {
        return getArguments().getBoolean("back");
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending post on this handler, so a time-out cannot fire after
        // this view has gone.
        timer.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
