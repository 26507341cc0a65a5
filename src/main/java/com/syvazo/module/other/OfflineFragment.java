/*
 * Shows the offline or firmware-update screen for the current device, with retry,
 * choose-another-device and logout buttons. onCreateView binds the views, fills their texts
 * through initData, registers for bus events and posts a CloseAllDeviceEvent. When created with
 * the update flag, a 20-second countdown keeps the retry button disabled. Retrying, a
 * DeviceOnlineEvent or a successful GetAllDataEvent removes the screen, and logout clears local
 * user data once the server answers.
 */
package com.syvazo.module.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.util.Logger;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.util.anim.AnimationHandle;
import com.syvazo.util.anim.ViewAnimation;
import com.syvazo.util.anim.listener.AnimationStartListener;
import com.syvazo.util.anim.listener.AnimationStopListener;
import com.syvazo.util.anim.listener.TextUpdater;
import com.syvazo.api.ApiClient;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.settting.ui.MyDeviceFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineFragment extends BaseFragment {
    /**
     * Arguments key for the update flag. newInstance() without arguments leaves getArguments()
     * null, so the flag stays false.
     */
    public static String updateArgKey = "isupdate";
    @BindView(R.id.offline_icon)
    ImageView offlineIcon;
    @BindView(R.id.offline_title)
    LocalTextView offlineTitle;
    @BindView(R.id.offline_content)
    LocalTextView offlineContent;
    @BindView(R.id.offline_retry)
    LocalCustomButton offlineRetry;
    @BindView(R.id.offline_choose_other_device)
    LocalCustomButton offlineChooseOtherDevice;
    @BindView(R.id.offline_logout)
    LocalCustomButton offlineLogout;
    Unbinder unbinder;
    private boolean isUpdate = false;
    /**
     * Set only in update mode, which is why onDestroyView checks it for null before cancelling.
     */
    private AnimationHandle retryAnimation;

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    public static OfflineFragment newInstance(boolean isUpdate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(updateArgKey, isUpdate);
        OfflineFragment offlineFragment = new OfflineFragment();
        offlineFragment.setArguments(bundle);
        return offlineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.offline_layout, container, false);
        // Binding must come before initData, which writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Paired with the unregister in onDestroyView. Both subscriber methods stay active between
        // the two calls.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown before unbinding, because its listeners write to offlineRetry,
        // which unbind sets to null.
        if (retryAnimation != null) retryAnimation.cancel();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        getMainActivity().showSOSLayout(false);
        offlineTitle.setLocalText(UserManager.getInstance().getCurrentDeviceName());
        offlineRetry.setLocalText(getResources().getString(R.string.offline_retry));
        offlineChooseOtherDevice.setLocalText(getResources().getString(R.string.offline_choose_other));
        offlineLogout.setLocalText(getResources().getString(R.string.user_zone_logout));
        offlineContent.setLocalText(getResources().getString(R.string.offline_hint));

        if (getArguments() != null) {
            isUpdate = getArguments().getBoolean(updateArgKey);
            if (isUpdate) {
                // The 20 values, 1 through 20, are handed to the custom text updater over the
                // 20000 ms linear animation.
                float[] values = new float[20];
                for (int i = 1; i <= 20; i++) {
                    values[i - 1] = i;
                }
                // 20秒倒计时，期间禁用重试按钮
                retryAnimation = ViewAnimation.animate(offlineRetry).duration(20 * 1000).interpolator(new LinearInterpolator()).custom(new TextUpdater<TextView>() {
                    @Override
                    public void update(TextView target, float value) {
                        // (int) -value + 20 is the number of seconds left. For example, value 12.0
                        // gives 8, so the retry text is followed by "(8s)" with the s localized.
                        target.setText(StringUtils.localize(getResources().getString(R.string.offline_retry)) + "(" + ((int) -value + 20) + StringUtils.localize("s") + ")");
                    }
                }, values).onStart(new AnimationStartListener() {
                    @Override
                    public void onStart() {
                        // Half opacity and the disabled state mark the button as unusable until
                        // onStop restores both and resets its plain label.
                        offlineRetry.setAlpha(.5f);
                        offlineRetry.setEnabled(false);
                    }
                }).onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        offlineRetry.setAlpha(1f);
                        offlineRetry.setEnabled(true);
                        offlineRetry.setLocalText(getResources().getString(R.string.offline_retry));
                    }
                });

                retryAnimation.start();

                // Update mode also swaps in the firmware upgrade hint text and icon.
                offlineContent.setLocalText(getResources().getString(R.string.update_hint));
                offlineIcon.setImageResource(R.drawable.img_firmware_upgrade);
            }
        }

    }


    @OnClick(R.id.offline_retry)
    public void toReConnect() {
        Logger.logPoint("toReConnect ");
        // Asks the main activity to reconnect its WebSocket, shows a timeout loading screen, and
        // removes this fragment at once without waiting for the reconnect to finish.
        getMainActivity().reConnectWebSocket();
        showTimeOutLoadinFramgment();
        removeSelf();
    }

    @OnClick(R.id.offline_logout)
    public void toLogout() {


        // Local user data is cleared only after a server response. On failure the error dialog
        // shows and this screen stays.
        ApiClient.getApi().logout().enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Any HTTP response, even an error status, runs the clearing because the body is
                // not checked: the alias is unset, the database cleared and the user set to null,
                // then the screens are replaced by WelcomeFragment and the socket is closed.
                UserManager.getInstance().unSetAlias();
                UserManager.getInstance().clearDB();
                UserManager.getInstance().setUser(null);
                getDelegateActivity().removeAllCommonFragment();
                getMainActivity().showSOSLayout(false);
                getDelegateActivity().addCommonFragment(WelcomeFragment.newInstance());
                getMainActivity().toCloseWs();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                showErrorToast();
            }
        });
    }

    @OnClick(R.id.offline_choose_other_device)
    public void toChooseOtherDevice() {
        // Adds MyDeviceFragment; this screen is not removed here.
        getDelegateActivity().addCommonFragment(MyDeviceFragment.newInstance());

    }

    /**
     * Delivered on the main thread, so the reconnect can touch views when the device comes back
     * online.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOnlineEvent event) {
        toReConnect();
    }


    /**
     * With no thread mode given, EventBus calls this on the posting thread. A failed load closes
     * the loading screen, and a successful one removes this fragment.
     */
    @Subscribe
    public void onEvent(GetAllDataEvent event) {
        if (!event.isSuccess()) {
            closeLoadingFragment();
        } else {
            removeSelf();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, unlike AgreementFragment, whose result depends on mustAccept.
        return true;
    }

}
