package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.ModifyUidPassword;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class BindAccountFragment extends BaseFragment {

    /**
     * Takes no arguments, because every value shown comes from UserManager and string resources
     * when the view is created.
     */
    public static BindAccountFragment newInstance() {
        return new BindAccountFragment();
    }

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.bind_account_icon)
    ImageView bindAccountIcon;
    @BindView(R.id.bind_account_hint_layout_description)
    LocalTextView bindAccountHintLayoutDescription;
    @BindView(R.id.bind_account_hint_layout_confirm)
    LocalCustomButton bindAccountHintLayoutConfirm;
    @BindView(R.id.bind_account_hint_layout_cancel)
    LocalCustomButton bindAccountHintLayoutCancel;
    @BindView(R.id.bind_account_hint_layout)
    RelativeLayout bindAccountHintLayout;
    @BindView(R.id.bind_account_user_name_warn)
    ImageView bindAccountUserNameWarn;
    @BindView(R.id.bind_account_password_toggle)
    ImageView bindAccountPasswordToggle;
    @BindView(R.id.bind_account_wrong_hint)
    LocalTextView bindAccountWrongHint;
    @BindView(R.id.bind_account_confirm)
    LocalCustomButton bindAccountConfirm;
    @BindView(R.id.bind_account_layout)
    LinearLayout bindAccountLayout;
    @BindView(R.id.bind_account_description)
    LocalTextView bindAccountDescription;
    @BindView(R.id.bind_account_confirm_password_toggle)
    ImageView bindAccountConfirmPasswordToggle;
    @BindView(R.id.bind_account_user_name)
    NumberEditText bindAccountUserName;
    @BindView(R.id.bind_account_password)
    NumberEditText bindAccountPassword;
    @BindView(R.id.bind_account_comfirm_password)
    NumberEditText bindAccountComfirmPassword;
    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    private Unbinder unbinder;
    /**
     * Holds the latest bind request so onDestroyView can cancel it. It stays null until a first
     * confirm passes validation.
     */
    private Call<ModifyUidPassword> uidPasswordCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bind_account_layout, container, false);
        // Binding must come before initData, because initData reads every bound field.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.bind_account_title));
        bindAccountHintLayoutDescription.setLocalText(getResources().getString(R.string.bind_account_hint_layout_description_text));
        bindAccountDescription.setLocalText(getResources().getString(R.string.bind_account_hint));
        bindAccountWrongHint.setLocalText(getResources().getString(R.string.bind_account_wrong_hint_text));
        bindAccountHintLayoutCancel.setLocalText(getResources().getString(R.string.bind_account_hint_layout_cancel_text));
        bindAccountPassword.setHint(StringUtils.localize(getResources().getString(R.string.bind_account_password_hint)));
        bindAccountComfirmPassword.setHint(StringUtils.localize(getResources().getString(R.string.bind_account_confirm_password_hint)));
        bindAccountConfirm.setLocalText(getResources().getString(R.string.bind_account_confirm_text));
        bindAccountPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        bindAccountComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        bindAccountHintLayoutConfirm.setLocalText(getResources().getString(R.string.bind_account_hint_layout_confirm_text));
        // Prefills the field with the uid already stored for the user. The watcher is added after
        // this line, so this initial text raises no warning even if it is short.
        bindAccountUserName.setText(UserManager.getInstance().getUser().getResult().getUid());
        bindAccountUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fewer than 3 characters counts as invalid. With "ab", both the hint and the warn
                // icon show; with "abc", both are hidden. toConfirm checks the same rule again.
                if (TextUtils.isEmpty(bindAccountUserName.getText()) || bindAccountUserName.getText().length() < 3) {
                    bindAccountWrongHint.setVisibility(View.VISIBLE);
                    bindAccountUserNameWarn.setVisibility(View.VISIBLE);
                } else {
                    bindAccountWrongHint.setVisibility(View.GONE);
                    bindAccountUserNameWarn.setVisibility(View.GONE);
                }
            }
        });

        ApngImageLoader.getInstance().displayApng("assets://apng/animation_bind_account.png", bindAccountIcon,
                new ApngImageLoader.ApngConfig(Integer.MAX_VALUE - 1, false));

        // combineLatest emits a new flag whenever either field changes. textChanges emits the
        // current text on subscribe, so with both fields empty at start the button begins
        // disabled. Example: "abc123" and "abc12" give false, while "abc123" in both fields gives
        // true.
        Observable.combineLatest(RxTextView.textChanges(bindAccountPassword), RxTextView.textChanges(bindAccountComfirmPassword), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence, CharSequence charSequence2) {
                return !TextUtils.isEmpty(charSequence.toString())
                        && !TextUtils.isEmpty(charSequence2.toString())
                        && charSequence.toString().equals(charSequence2.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Full opacity when enabled and 0.3 when disabled, so the look matches the state
                // set on the next line.
                if (aBoolean) {
                    bindAccountConfirm.setAlpha(1.0f);
                } else {
                    bindAccountConfirm.setAlpha(0.3f);
                }
                RxView.enabled(bindAccountConfirm).call(aBoolean);
            }
        });
    }

    @OnClick(R.id.bind_account_hint_layout_confirm)
    public void toBind() {
        // Swaps the hint panel for the form. The wrong hint is made INVISIBLE, which keeps its
        // space in the layout, while the warn icon is made GONE.
        bindAccountHintLayout.setVisibility(View.GONE);
        bindAccountLayout.setVisibility(View.VISIBLE);
        bindAccountWrongHint.setVisibility(View.INVISIBLE);
        bindAccountUserNameWarn.setVisibility(View.GONE);
    }

    @OnClick(R.id.bind_account_confirm)
    public void toConfirm() {
        // The username is checked here as well, because the button's enabled state only follows
        // the two password fields.
        if (TextUtils.isEmpty(bindAccountUserName.getText()) || bindAccountUserName.getText().length() < 3) {
            bindAccountWrongHint.setVisibility(View.VISIBLE);
            bindAccountUserNameWarn.setVisibility(View.VISIBLE);
            return;
        }

        // Empty fields end the click without a message; in that case the combineLatest subscriber
        // has normally disabled the button already.
        if (TextUtils.isEmpty(bindAccountPassword.getText()) || TextUtils.isEmpty(bindAccountComfirmPassword.getText()))
            return;
        if (!bindAccountPassword.getText().toString().equals(bindAccountComfirmPassword.getText().toString())) {
            showToast(StringUtils.localize(getResources().getString(R.string.password_not_match)));
            return;
        }
        // Length is checked after equality, so a mismatch is reported before a short password.
        // Example: "abc12" in both fields passes the match test but has only 5 characters, so the
        // length toast shows and no request is sent.
        if (bindAccountPassword.getText().toString().length() < 6 || bindAccountComfirmPassword.getText().toString().length() < 6) {
            showToast(getResources().getString(R.string.password_last_than_six));
            return;
        }
        toDoConfirm();
    }

    public void toDoConfirm() {
        // Disabled while the request is in flight so a second tap cannot start another call; both
        // callbacks enable it again.
        bindAccountConfirm.setEnabled(false);
        uidPasswordCall = ApiClient.getApi().modifyUidPasswordCall(bindAccountUserName.getText().toString(), bindAccountPassword.getText().toString());
        uidPasswordCall.enqueue(new Callback<ModifyUidPassword>() {
            @Override
            public void onResponse(Call<ModifyUidPassword> call, Response<ModifyUidPassword> response) {
                // The callback can arrive after the fragment is detached. In that case nothing is
                // touched, because the bound views may already be null.
                if (isAdded()) {
                    bindAccountConfirm.setEnabled(true);
                    ModifyUidPassword entry = response.body();
                    // An error status brings no body: handled as a failure.
                    if (entry == null) {
                        showErrorToast();
                        return;
                    }
                    // The user record is updated and saved before the token is copied to
                    // LocalStorage, and that copy reads the token back from UserManager.
                    UserManager.getInstance().getUser().getResult().setUid(entry.getResult().getUid());
                    UserManager.getInstance().getUser().getResult().setIsbind(true);
                    UserManager.getInstance().getUser().getResult().setToken(entry.getResult().getToken());
                    UserManager.getInstance().saveUser();
                    LocalStorage.Put("token", UserManager.getInstance().getUser().getResult().getToken());
                    LocalStorage.SPut("user_password", bindAccountPassword.getText().toString());
                    // This fragment is removed before VerificationFragment is added. The event and
                    // the alias update come only after the user record has been saved.
                    removeSelf();
                    getDelegateActivity().addCommonFragment(VerificationFragment.newInstance());
                    EventBus.getDefault().post(new UserUidChangeEvent());
                    UserManager.getInstance().setAlias(entry.getResult().getUid());
                }
            }

            @Override
            public void onFailure(Call<ModifyUidPassword> call, Throwable t) {
                if (isAdded()) {
                    bindAccountConfirm.setEnabled(true);
                    if (t instanceof NetWorkException) {
                        // Status -22 gets the taken-username message. Every other status, and
                        // every error that is not a NetWorkException, gets the generic error
                        // toast.
                        if (((NetWorkException) t).getStatus() == -22) {
                            showToast("That username is taken. Try another.");//UID DUPLICATED
                        } else {
                            showErrorToast();
                        }
                    } else {
                        showErrorToast();
                    }
                }
            }
        });
    }

    @OnClick(R.id.bind_account_password_toggle)
    public void toShowPassword() {
        // The first field's state decides the toggle, and both fields and their icons are then
        // switched together. This brings the confirm field back in line if
        // toShowConfirmPassword() has flipped it on its own.
        if (bindAccountPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            bindAccountPasswordToggle.setImageResource(R.drawable.icon_user_setting_show);
            bindAccountConfirmPasswordToggle.setImageResource(R.drawable.icon_user_setting_show);
            bindAccountPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            bindAccountComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // Moves the cursor back to the end of each field's text after the input type change.
            bindAccountPassword.setSelection(bindAccountPassword.getText().length());
            bindAccountComfirmPassword.setSelection(bindAccountComfirmPassword.getText().length());
        } else {
            bindAccountPasswordToggle.setImageResource(R.drawable.icon_user_setting_notshow);
            bindAccountConfirmPasswordToggle.setImageResource(R.drawable.icon_user_setting_notshow);
            bindAccountPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            bindAccountComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            bindAccountPassword.setSelection(bindAccountPassword.getText().length());
            bindAccountComfirmPassword.setSelection(bindAccountComfirmPassword.getText().length());
        }
    }

    @OnClick(R.id.bind_account_confirm_password_toggle)
    public void toShowConfirmPassword() {
        // Flips only the confirm field and its icon, so the two fields can end up in different
        // states until toShowPassword aligns them again.
        if (bindAccountComfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            bindAccountConfirmPasswordToggle.setImageResource(R.drawable.icon_user_setting_show);
            bindAccountComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            bindAccountConfirmPasswordToggle.setImageResource(R.drawable.icon_user_setting_notshow);
            bindAccountComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Both the back arrow and the hint panel's cancel button close the screen.
     */
    @OnClick({R.id.common_bar_back, R.id.bind_account_hint_layout_cancel})
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the icon animation helpers check
        // bindAccountIcon first.
        unbinder.unbind();
        if (uidPasswordCall != null) {
            // Cancelling a pending call makes Retrofit call onFailure, where the isAdded check
            // keeps the detached fragment's views untouched.
            uidPasswordCall.cancel();
        }
    }

    @Override
    public void onEnterFragment() {
        startIconAnimation();
    }

    private void startIconAnimation() {
        // This is null once the view has been unbound, since these hooks can run outside the
        // view's lifetime.
        if (bindAccountIcon == null) {
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(bindAccountIcon);
        if (apngDrawable == null) {
            return;
        }
        // Checking isRunning first stops a second start from restarting an animation that is
        // already running.
        if (!apngDrawable.isRunning()) {
            apngDrawable.start();
        }
    }

    @Override
    public void onPauseFragment() {
        stopIconAnimation();
    }

    private void stopIconAnimation() {
        if (bindAccountIcon == null) {
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(bindAccountIcon);
        if (apngDrawable == null) {
            return;
        }
        // Only a running animation is stopped, so repeated pause and exit hooks do nothing extra.
        if (apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
    }

    @Override
    public void onFinishAnim() {
        // Uses the same start path as onEnterFragment and onResume.
        startIconAnimation();
    }

    @Override
    public void onExitFragment() {
        // Exit and pause both stop the icon, mirroring the three hooks that start it.
        stopIconAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        startIconAnimation();
    }
}
