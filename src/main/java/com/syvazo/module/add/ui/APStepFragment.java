/*
 * Shows an instruction screen with one visible hint, localized back and next buttons and a looping
 * animated image loaded from assets. Next adds APStepTwoFragment with the same mode, and adds an
 * AdFragment first when the delegate activity's isApStepFragmentExit returns false. Back removes
 * this fragment. The animation is started on resume, on entering and after the enter animation
 * finishes, and it is stopped on pause and on exit. The start and stop helpers check whether it is
 * running, so overlapping calls from these hooks change nothing.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ad.AdFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;

public class APStepFragment extends BaseFragment {
    @BindView(R.id.ap_step_hint_1)
    LocalTextView apStepHint1;
    @BindView(R.id.ap_step_hint_2)
    LocalTextView apStepHint2;
    @BindView(R.id.ap_step_hint_3)
    LocalTextView apStepHint3;

    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;

    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;

    @BindView(R.id.ap_step_icon)
    ImageView apStepIcon;

    private int mMode;
    private Unbinder unbinder;

    /**
     * The mode is stored under "mode", read in initData and passed unchanged to step two.
     */
    public static APStepFragment newInstance(int mode) {

        Bundle args = new Bundle();
        args.putInt("mode", mode);

        APStepFragment fragment = new APStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_layout, container, false);
        // Views must be bound before initData fills them.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        mMode = getArguments().getInt("mode");


        apStepHint1.setLocalText(getResources().getString(R.string.ap_step_one_hint));
        apStepHint2.setLocalText(getResources().getString(R.string.welcome_description_3));
        apStepHint3.setLocalText(getResources().getString(R.string.ap_step_hint_3));
        // Hints two and three get their text but stay hidden, so showing either needs only a
        // visibility change.
        apStepHint2.setVisibility(View.GONE);
        apStepHint3.setVisibility(View.GONE);
        apStepBack.setLocalText(getResources().getString(R.string.Back));
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        // The image arrives asynchronously, so the animation helpers return early while no
        // ApngDrawable is on the view yet.
        ApngImageLoader.getInstance().displayApng("assets://apng/animation_open_device_ap.png", apStepIcon, new ApngImageLoader.ApngConfig(Integer.MAX_VALUE-1, false));

    }

    @OnClick(R.id.ap_step_next)
    public void toNext() {
        // When the check is false, AdFragment is added just before step two, so step two sits
        // above it.
        if(!getDelegateActivity().isApStepFragmentExit()){
            getDelegateActivity().addCommonFragment(AdFragment.newInstance());
        }
        getDelegateActivity().addCommonFragment(APStepTwoFragment.newInstance(mMode));
    }


    /**
     * This returns early when the view is already unbound (unbind nulls apStepIcon) or has no APNG
     * drawable. It starts the drawable only when it is stopped.
     */
    private void startIconAnimation() {
        if(apStepIcon==null){
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepIcon);

        if (apngDrawable == null) {
            return;
        }
        if (!apngDrawable.isRunning()) {
            apngDrawable.start();
        }
    }

    /**
     * This mirrors startIconAnimation with the same null checks. It stops the drawable only when
     * it is running.
     */
    private void stopIconAnimation() {
        if(apStepIcon==null){
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepIcon);

        if (apngDrawable == null) {
            return;
        }
        if (apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        startIconAnimation();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        stopIconAnimation();
    }

    @Override
    public void onExitFragment() {
        super.onExitFragment();
        stopIconAnimation();

    }

    /**
     * onResume and onEnterFragment can both fire for one appearance, and the running check in
     * startIconAnimation keeps the second call harmless.
     */
    @Override
    public void onResume() {
        super.onResume();
        startIconAnimation();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        startIconAnimation();
    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, apStepIcon is null, so any later start or stop call returns at its first
        // check.
        unbinder.unbind();
    }

}
