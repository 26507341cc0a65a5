/*
 * Republishes the fragment's lifecycle callbacks as FragmentEvent values on a BehaviorSubject, so
 * RxLifecycle transformers can end subscriptions at a chosen event. Dialog, loading-screen,
 * keyboard and permission requests go through the host activity captured in onAttach. onCreate
 * raises a pending flag that onViewCreated consumes to run initDialog and initListener.
 * onCreateAnimation picks a custom, fade, slide or no animation, and 200 ms after an enter
 * animation ends a Handler calls onFinishAnim for subclasses.
 */
package com.syvazo.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.burg.protect.R;
import com.syvazo.util.Logger;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.main.view.CommonFragmentActivity;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.ReadyToArmDialogFragment;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.module.settting.ui.ConfirmDialog;
import com.rinfonchan.rinfon_annotations.annotations.Safer;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseFragment extends Fragment {


    /**
     * Built from the runtime class, so each subclass logs under its own full class name.
     */
    public final String TAG = getClass().getName();

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer created
     * mid-lifecycle still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public final Observable<FragmentEvent> lifecycle() {
        // asObservable hides the subject, so callers can observe events but cannot push them.
        return lifecycleSubject.asObservable();
    }

    /**
     * The bound stream completes as soon as the given event is emitted.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment picks the ending event from the latest emitted one, e.g. a subscription
        // made after START ends at STOP and one made after RESUME ends at PAUSE.
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    /**
     * Set in onAttach and used by every dialog and host lookup below; it is null until then.
     */
    private Activity activity;
    /**
     * Raised in onCreate and cleared in onViewCreated, so the dialog and listener setup runs once
     * per onCreate.
     */
    private boolean pendingInit;
    /**
     * onDestroyView removes this view from its parent when it is set.
     */
    private View contentView;
    /**
     * 重试的错误弹窗
     */
    private ConfirmDialog errorDialog;

    /**
     * Empty hook; BaseBindingFragment calls it with the inflated root view before initData.
     */
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * Emits ATTACH and keeps the activity so later UI calls can reach the host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final void showToast(String content) {
        // Posting to the UI thread lets callers use this from background callbacks; the dialog is
        // built and shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog.createBuilder(activity)
                        .setOk("OK")
                        .setContent(content)
                        .preBuilder()
                        .show();
            }
        });
    }

    public final void showToast(int resId) {
    }

    public final void showSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog.createBuilder(activity)
                        .setOk("OK")
                        .setIsShowSuccessView(true)
                        .setContent(activity.getResources().getString(R.string.success))
                        .preBuilder()
                        .show();

            }
        });
    }

    public final void showErrorToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A still-visible error dialog is dismissed first, so repeated failures leave only
                // the newest one on screen.
                if (errorDialog != null && errorDialog.isShowing())
                    errorDialog.dismiss();
                errorDialog = ConfirmDialog.createBuilder(activity)
                        .setOk("OK")
                        .setContent(activity.getResources().getString(R.string.failed_try_again))
                        .preBuilder();
                errorDialog.show();
            }
        });

    }

    /**
     * 键盘打开
     */
    public void toOpenInput() {

        // Any exception is swallowed, e.g. the null returned by getDelegateActivity for a host
        // that is not a CommonFragmentActivity, so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getDelegateActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getDelegateActivity().getCurrentFocus(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 关闭软键盘
     */
    public void toCloseInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getDelegateActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus; the resulting exception is caught
            // and the call does nothing.
            imm.hideSoftInputFromWindow(getDelegateActivity().getCurrentFocus().
                    getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public final void showMsgFragment(String title, boolean isSuccess, String message, String button) {
        // These helpers need a CommonFragmentActivity host; for any other host getDelegateActivity
        // returns null and the call throws.
        getDelegateActivity().addCommonFragment(BaseToastFragment.newInstance(title, isSuccess, message, button));
    }

    public final void showLoadingFragment(int bacgroundResoure) {
        getDelegateActivity().showLoadingFragment(bacgroundResoure, "");
    }

    public final void showTimeOutLoadinFramgment() {
        // The time-out loading helpers need a MainActivity host, since getMainActivity returns
        // null for any other host.
        getMainActivity().showTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        getMainActivity().showTimeOutLoadinFramgmentWithErrorAlert();
    }

    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        getMainActivity().closeTimeOutLoadinFramgmentWithErrorAlert();
    }

    public final void showBlueTimeOutLoadinFramgment() {
        getMainActivity().showBlueTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgmentWithBack() {
        getMainActivity().showTimeOutLoadinFramgmentWithBack();
    }

    public final void showBlueTimeOutLoadinFramgmentWithBack() {
        getMainActivity().showBlueTimeOutLoadinFramgmentWithBack();
    }

    public final void showLoadingFragment(int bacgroundResoure, String text) {
        getDelegateActivity().showLoadingFragment(bacgroundResoure, text);
    }

    public final void closeLoadingFragment() {
        getDelegateActivity().closeLoadingFragment();
    }

    public final void log(String text) {
        Logger.i(TAG, text);
    }

    /**
     * Animations set through these setters replace the defaults chosen in onCreateAnimation; null
     * keeps the default.
     */
    Animation baseEnterAnim = null;
    Animation baseOuterAnim = null;

    public Animation getBaseEnterAnim() {
        return baseEnterAnim;
    }

    public void setBaseEnterAnim(Animation baseEnterAnim) {
        this.baseEnterAnim = baseEnterAnim;
    }

    public Animation getBaseOuterAnim() {
        return baseOuterAnim;
    }

    public void setBaseOuterAnim(Animation baseOuterAnim) {
        this.baseOuterAnim = baseOuterAnim;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = null;
        // A custom animation for the current direction wins; only when it is missing does the
        // type-based default apply.
        if (baseEnterAnim != null && enter) {
            animation = baseEnterAnim;
        } else if (baseOuterAnim != null && !enter) {
            animation = baseOuterAnim;
        } else {
            // Loading and agreement screens fade in or out over 200 ms instead of sliding.
            if (this instanceof LoadingFragment || this instanceof AgreementFragment) {
                if (enter)
                    animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                else
                    animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
                animation.setDuration(200);
            } else if (this instanceof ReadyToArmDialogFragment) {
                // Returning null gives no animation and attaches no listener, so onFinishAnim is
                // not called from here for this fragment.
                return null;
            } else {
                // All other fragments slide in from the left and exit to the right.
                if (enter)
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_left_enter);
                else
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_right_exit);
            }
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only enter animations schedule the callback, e.g. an enter animation ending at
                // time t calls onFinishAnim at t + 200 ms.
                if (enter)
                    handler.postDelayed(finishAnimRunnable, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the delayed finish callback
     * runs there.
     */
    Handler handler = new Handler();
    Runnable finishAnimRunnable = new Runnable() {
        @Override
        public void run() {
            onFinishAnim();
        }
    };

    /**
     * Empty hook called after an enter animation settles; BaseBindingFragment only logs it.
     */
    public void onFinishAnim() {

    }


    /**
     * 获取宿主activity
     *
     * @return 该fragment绑定的Activty
     */
    public CommonFragmentActivity getDelegateActivity() {
        // Returns null for any other host type, and most callers below use the result without a
        // check.
        if (activity instanceof CommonFragmentActivity) {
            return ((CommonFragmentActivity) activity);
        }
        return null;
    }

    public MainActivity getMainActivity() {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity);
        }
        return null;
    }

    /**
     * The host is cast without a check, so it must be a CommonFragmentActivity.
     */
    public void removeSelf() {
        ((CommonFragmentActivity) activity).removeCommonFragmentAndData(this, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        pendingInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // When the view is recreated without a new onCreate, e.g. on return from the back stack,
        // the flag is already false and setup is not repeated.
        if (pendingInit) {
            initDialog();
            initListener();
            pendingInit = false;
        }
    }

    public void initDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onDestroyView() {
        // Ending events are emitted before the super call, so bound streams stop before views are
        // torn down; the keyboard is hidden while a view may still hold focus.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        toCloseInput();
        super.onDestroyView();
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onPause() {
        // Pause, stop, detach and destroy emit before super, while start and resume emit after it,
        // so subscriptions end before a state is left and begin only once it is entered.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onEnterFragment() {

    }

    public void onPauseFragment() {

    }

    public void onExitFragment() {

    }

    /**
     * Returns false by default, meaning this fragment does not handle the back press.
     */
    public boolean onBackPressed() {

        return false;
    }


    /**
     * 请求相机权限
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 1;

    /**
     * 请求麦克风权限
     */
    public static final int REQUEST_PERMISSION_AUDIO_CODE = 2;

    /**
     * 请求地理位置权限
     */
    public static final int REQUEST_PERMISSION_LOCATION_CODE = 3;


    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Needs a MainActivity host; the flag is set before the system permission dialog appears.
        getMainActivity().setNotNeedToLogin(true);
        // The camera request also asks for storage and coarse location; the result comes back in
        // onRequestPermissionsResult with code 1.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSION_CAMERA_CODE);
    }

    /**
     * 请求地理位置权限
     */
    public void requestLocationPermisiions() {
        getMainActivity().setNotNeedToLogin(true);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSION_LOCATION_CODE);
    }

    /**
     * 请求权限的回调
     */
    @Safer
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All three request codes share one branch that reads only the first result, taking an
        // empty result array as PERMISSION_DENIED, e.g. grantResults {} gives PERMISSION_DENIED.
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA_CODE:
            case REQUEST_PERMISSION_AUDIO_CODE:
            case REQUEST_PERMISSION_LOCATION_CODE:
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
        }
    }

    /**
     * Not a Fragment override; an empty hook for subclasses to override.
     */
    public void onWindowFocusChanged(boolean hasFocus) {

    }

}
