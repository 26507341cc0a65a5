/*
 * Second step of password recovery. It takes the verification code sent to the user's phone and a
 * new password typed twice, and submits them for the account identifier passed in. initData reads
 * the arguments, localizes the labels and starts a 30-second countdown that hides the resend icon
 * until it ends. It also ties the submit button's enabled state to the two password fields
 * matching. Resending restarts the countdown and may replace the stored key and phone, while
 * submitting sends key and code joined together, then returns to a login fragment or offers a
 * retry dialog.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.anim.AnimationHandle;
import com.syvazo.util.anim.ViewAnimation;
import com.syvazo.util.anim.listener.AnimationStartListener;
import com.syvazo.util.anim.listener.AnimationStopListener;
import com.syvazo.util.anim.listener.TextUpdater;
import com.syvazo.util.StringUtils;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.ConfirmDialog;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ForgetPassConfirmFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    LocalTextView commonBarBack;
    @BindView(R.id.forget_password_confirm_description)
    LocalTextView forgetPasswordConfirmDescription;
    @BindView(R.id.forget_password_confirm_msg)
    EditText forgetPasswordConfirmMsg;
    @BindView(R.id.forget_password_get_message_again)
    TextView forgetPasswordGetMessageAgain;
    @BindView(R.id.forget_password_get_message_again_icon)
    ImageView forgetPasswordGetMessageAgainIcon;
    @BindView(R.id.forget_new_password)
    EditText forgetNewPassword;
    @BindView(R.id.forget_password_new_icon)
    ImageView forgetPasswordNewIcon;
    @BindView(R.id.forget_confirm_password)
    EditText forgetConfirmPassword;
    @BindView(R.id.forget_password_submit)
    LocalCustomButton forgetPasswordSubmit;
    @BindView(R.id.forget_password_confirm_icon)
    ImageView forgetPasswordConfirmIcon;

    /**
     * Account identifier typed on the previous screen; it is sent with every resend and submit
     * request.
     */
    private String uid;
    /**
     * Prefix that toSubmit places directly in front of the typed code; a resend replaces it only
     * when the response carries a non-empty key.
     */
    private String key;

    private Unbinder unbinder;

    /**
     * Countdown built once in initData and restarted by toGetMessage; onDestroyView cancels it.
     */
    private AnimationHandle animator;

    /**
     * Appended to the verification prompt; initData overwrites it with the phone argument, and a
     * successful resend can replace it again.
     */
    private String maskedPhone = "******1234";

    /**
     * initData reads these arguments back under the same three keys, so the key names must stay in
     * step with it.
     */
    public static ForgetPassConfirmFragment newInstance(String uid, String key, String phone) {
        ForgetPassConfirmFragment fragment = new ForgetPassConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("key", key);
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.forget_pass_confirm_layout, container, false);
        // Binding has to happen before initData, which writes to the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void initData() {
        uid = getArguments().getString("uid");
        maskedPhone = getArguments().getString("phone");
        key = getArguments().getString("key");

        commonBarBack.setLocalText(getResources().getString(R.string.Back));
        forgetPasswordSubmit.setLocalText(getResources().getString(R.string.forget_password_submit));


        forgetPasswordConfirmDescription.setText(StringUtils.localize(getResources().getString(R.string.send_verification_key)) + maskedPhone);
        // Initial label of 30 with a localized unit, shown until the countdown's first update
        // replaces it.
        forgetPasswordGetMessageAgain.setText(30 + StringUtils.localize("秒"));
        forgetPasswordConfirmMsg.setHint(StringUtils.localize(getResources().getString(R.string.change_phone_message_hint)));
        forgetNewPassword.setHint(StringUtils.localize(getResources().getString(R.string.forget_new_password_hint)));
        forgetConfirmPassword.setHint(StringUtils.localize(getResources().getString(R.string.forget_confirm_password_hint)));

        // Both fields start masked with the hidden-state icon; the toggle methods compare against
        // this exact flag combination to decide which way to switch.
        forgetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetPasswordNewIcon.setImageResource(R.drawable.btn_userpage_notshow);
        forgetPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_notshow);

        // Fills range with the values 1 to 30 for the animator; the update callback turns a value
        // into seconds left, so value 1 shows 29s and value 30 shows 0s.
        int time = 30;
        float[] range = new float[time];
        for (int i = 1; i <= time; i++) {
            range[i - 1] = i;
        }

        // Runs for time * 1000 ms, 30000 ms here, with a linear interpolator so the label counts
        // down at an even pace.
        animator = ViewAnimation.animate(forgetPasswordGetMessageAgain).duration(time * 1000L).interpolator(new LinearInterpolator()).custom(new TextUpdater<TextView>() {
            @Override
            public void update(TextView target, float value) {
                target.setText((int) (-value) + time + StringUtils.localize("s"));
            }
        }, range).onStart(new AnimationStartListener() {
            @Override
            public void onStart() {
                // While counting, the resend icon is hidden and made unclickable and unfocusable,
                // so no second resend can be started from it.
                forgetPasswordGetMessageAgain.setVisibility(View.VISIBLE);
                forgetPasswordGetMessageAgainIcon.setVisibility(View.GONE);
                forgetPasswordGetMessageAgainIcon.setClickable(false);
                forgetPasswordGetMessageAgainIcon.setFocusable(false);
            }
        }).onStop(new AnimationStopListener() {
            @Override
            public void onStop() {
                // When the countdown stops, the label is hidden but keeps its space (INVISIBLE
                // rather than GONE), and the icon becomes tappable again.
                forgetPasswordGetMessageAgain.setVisibility(View.INVISIBLE);
                forgetPasswordGetMessageAgainIcon.setVisibility(View.VISIBLE);
                forgetPasswordGetMessageAgainIcon.setClickable(true);
                forgetPasswordGetMessageAgainIcon.setFocusable(true);
            }
        });
        animator.start();

        // textChanges emits each field's current text on subscription, so the combined check runs
        // once at startup and the button starts disabled while the fields are empty.
        Observable.combineLatest(RxTextView.textChanges(forgetNewPassword), RxTextView.textChanges(forgetConfirmPassword), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence newPassword, CharSequence confirmPassword) {
                // True only if both fields are non-empty and equal: "ab" and "ab" give true, while
                // "ab" with "" or "ab" with "ac" give false.
                if (!TextUtils.isEmpty(newPassword.toString()) && !TextUtils.isEmpty(confirmPassword.toString()) && newPassword.toString().equals(confirmPassword.toString())) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                if (enabled) {
                    // The button is dimmed to 0.3 alpha as well as disabled, so its look follows
                    // the same check as its enabled state.
                    forgetPasswordSubmit.setAlpha(1f);
                } else {
                    forgetPasswordSubmit.setAlpha(0.3f);
                }
                RxView.enabled(forgetPasswordSubmit).call(enabled);
            }
        });
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    /**
     * One icon toggles both password fields and their icons. The state is read from the
     * new-password field only.
     * The selection calls keep the cursor at the end after the input type changes.
     */
    @OnClick(R.id.forget_password_new_icon)
    public void toChangePassShow() {
        if (forgetNewPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            forgetPasswordNewIcon.setImageResource(R.drawable.btn_userpage_show);
            forgetPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_show);
            forgetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            forgetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            forgetNewPassword.setSelection(forgetNewPassword.getText().length());
            forgetConfirmPassword.setSelection(forgetConfirmPassword.getText().length());
        } else {
            forgetPasswordNewIcon.setImageResource(R.drawable.btn_userpage_notshow);
            forgetPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_notshow);
            forgetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgetNewPassword.setSelection(forgetNewPassword.getText().length());
            forgetConfirmPassword.setSelection(forgetConfirmPassword.getText().length());
        }
    }

    @OnClick(R.id.forget_password_get_message_again_icon)
    public void toGetMessage() {
        // The countdown restarts before the request is sent, locking the icon again whether or not
        // the request succeeds.
        animator.start();
        ApiClient.getApi().getForgetPWDMessageCall(uid).enqueue(new Callback<ForgetPasswordEntry>() {
            @Override
            public void onResponse(Call<ForgetPasswordEntry> call, Response<ForgetPasswordEntry> response) {
                closeLoadingFragment();
                ForgetPasswordEntry entry = response.body();
                // A response without a key leaves the previous key and phone in place, so the next
                // submit still uses the old key.
                if (entry != null && !TextUtils.isEmpty(entry.getResult().getKey())) {
                    key = entry.getResult().getKey();
                    maskedPhone = entry.getResult().getPhone();
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordEntry> call, Throwable t) {
                showErrorToast();
            }
        });
    }

    @OnClick(R.id.forget_password_confirm_icon)
    public void toChangeConfirmPassShow() {
        if (forgetConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            forgetPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_show);
            forgetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            forgetConfirmPassword.setSelection(forgetConfirmPassword.getText().length());
        } else {
            forgetPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_notshow);
            forgetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgetConfirmPassword.setSelection(forgetConfirmPassword.getText().length());
        }
    }

    @OnClick({R.id.common_background})
    public void closeInput() {
        toCloseInput();
    }

    @OnClick(R.id.forget_password_submit)
    public void toSubmit() {
        // An empty code or empty password fields end the call with no feedback; only a mismatch
        // shows a toast. These checks also run when showRetryDialog calls this method again with
        // whatever the fields then hold.
        if (TextUtils.isEmpty(forgetPasswordConfirmMsg.getText())) {
            return;
        }
        if (TextUtils.isEmpty(forgetNewPassword.getText()) || TextUtils.isEmpty(forgetConfirmPassword.getText())) {
            return;
        }
        if (!forgetNewPassword.getText().toString().equals(forgetConfirmPassword.getText().toString())) {
            showToast(StringUtils.localize(getResources().getString(R.string.password_not_match)));
            return;
        }

        showLoadingFragment(0);

        // The second argument is the stored key followed directly by the typed code; for example,
        // key k1 and code 1234 give k11234.
        ApiClient.getApi().getComfirmForgetPWDCall(uid, key + forgetPasswordConfirmMsg.getText().toString(), forgetNewPassword.getText().toString()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                closeLoadingFragment();
                LoginResponse loginResponse = response.body();
                // Status 1 is the success case; any other status, or an empty body, leads to the
                // retry dialog.
                if (loginResponse != null && loginResponse.getStatus() == 1) {

                    // Goes back to LoginFragment when it exists, otherwise to PhoneLoginFragment.
                    if (getDelegateActivity().isCommonFragmentExist(LoginFragment.class.getName())) {
                        getDelegateActivity().removeToFragment(LoginFragment.class.getName());
                    } else {
                        getDelegateActivity().removeToFragment(PhoneLoginFragment.class.getName());
                    }
                    showToast(getResources().getString(R.string.forget_confirm_password_success));
                } else {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                closeLoadingFragment();
                // A failure status of -52 gets the same retry dialog as a rejected response; any
                // other failure only shows the generic error toast.
                if (((NetWorkException) t).getStatus() == -52) {
                    showRetryDialog();
                } else {
                    showErrorToast();
                }
            }
        });
    }

    /**
     * The dialog's cancel action goes through toSubmit, so the current field values are checked
     * and sent again.
     */
    private void showRetryDialog() {
        ConfirmDialog dialog = ConfirmDialog.createBuilder(getDelegateActivity()).setContent(getResources().getString(R.string.forget_password_error_code)).setOk(getResources().getString(R.string.type_anew)).preBuilder();
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSubmit();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is cancelled before unbind because its update and listener callbacks write
        // to views that unbind sets to null.
        animator.cancel();
        unbinder.unbind();
    }
}
