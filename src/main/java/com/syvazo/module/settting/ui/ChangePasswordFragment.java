/*
 * Lets a signed-in user change their password using three text fields: current, new and confirm.
 * initData localizes the texts and ties the Save button's enabled state to the new and confirm
 * fields, while the eye icons switch fields between masked and plain text. toSave checks the
 * inputs locally and compares the current password with the value kept under "user_password" in
 * LocalStorage; only then does it send the change request. On success it stores the returned token
 * and the new password and closes the fragment. passwordCall is shared between toSave and
 * onDestroyView, which cancels it before the views are unbound.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ChangePasswordFragment extends BaseFragment {


    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it, after which every
     * bound view field is null.
     */
    private Unbinder unbinder;


    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.change_password_old_input)
    NumberEditText changePasswordOldInput;
    @BindView(R.id.change_password_old_input_icon)
    ImageView changePasswordOldInputIcon;

    @BindView(R.id.change_password_new_input)
    NumberEditText changePasswordNewInput;
    @BindView(R.id.change_password_new_input_icon)
    ImageView changePasswordNewInputIcon;
    @BindView(R.id.change_password_confirm_input)
    NumberEditText changePasswordConfirmInput;
    @BindView(R.id.change_password_confirm_input_icon)
    ImageView changePasswordConfirmInputIcon;
    @BindView(R.id.change_password_save)
    LocalCustomButton changePasswordSave;
    @BindView(R.id.change_password_forgot)
    LocalTextView changePasswordForgot;


    /**
     * The last change request sent. It is kept so onDestroyView can cancel it if it is still
     * running.
     */
    private Call<StringResponseEntry> passwordCall;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.change_password_layout, container, false);
        // Binding has to happen before initData, because initData reads the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initData();

        // All three fields start masked. The toggles compare against exactly this combined type to
        // decide whether a field is currently masked.
        changePasswordOldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        changePasswordNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        changePasswordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.change_password_title));
        changePasswordSave.setLocalText(getResources().getString(R.string.change_password_save));
        changePasswordForgot.setLocalText(getResources().getString(R.string.change_password_forgot));

        changePasswordOldInput.setHint(StringUtils.localize(getResources().getString(R.string.change_password_old_hint)));
        changePasswordNewInput.setHint(StringUtils.localize(getResources().getString(R.string.change_password_new_hint)));
        changePasswordConfirmInput.setHint(StringUtils.localize(getResources().getString(R.string.change_password_confirm_hint)));

        // Save is enabled only while both new-password fields are filled in and equal
        Observable.combineLatest(RxTextView.textChanges(changePasswordNewInput),
                RxTextView.textChanges(changePasswordConfirmInput),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence tempNew, CharSequence tempConfirm) {
                        // textChanges emits each field's current text on subscribe, so
                        // combineLatest yields a first value at once. With both fields empty that
                        // value is false, and Save starts disabled at alpha 0.3. For example, new
                        // "secret1" with confirm "secret" gives false; typing the final "1" into
                        // confirm gives true.
                        return !TextUtils.isEmpty(tempNew.toString()) &&
                                !TextUtils.isEmpty(tempConfirm.toString()) &&
                                tempNew.toString().equals(tempConfirm.toString());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Full alpha marks an enabled button and 0.3 a dimmed one; the enabled
                        // state itself is applied after this branch.
                        if (aBoolean) {
                            changePasswordSave.setAlpha(1.0f);
                        } else {
                            changePasswordSave.setAlpha(0.3f);
                        }
                        RxView.enabled(changePasswordSave).call(aBoolean);

                    }
                });
    }

    @OnClick(R.id.change_password_old_input_icon)
    public void toShowOldPassword() {
        // The old-password icon switches all three fields together, using only the old field's
        // type to choose the direction. Afterwards the three fields share one state, even if they
        // differed before.
        if (changePasswordOldInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            changePasswordOldInputIcon.setImageResource(R.drawable.btn_userpage_show);
            changePasswordNewInputIcon.setImageResource(R.drawable.btn_userpage_show);
            changePasswordConfirmInputIcon.setImageResource(R.drawable.btn_userpage_show);
            changePasswordOldInput.setInputType(InputType.TYPE_CLASS_TEXT);
            changePasswordNewInput.setInputType(InputType.TYPE_CLASS_TEXT);
            changePasswordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so each field places it back at the end
            // of its text.
            changePasswordOldInput.setSelection(changePasswordOldInput.getText().length());
            changePasswordNewInput.setSelection(changePasswordNewInput.getText().length());
            changePasswordConfirmInput.setSelection(changePasswordConfirmInput.getText().length());

        } else {
            changePasswordOldInputIcon.setImageResource(R.drawable.btn_userpage_notshow);
            changePasswordNewInputIcon.setImageResource(R.drawable.btn_userpage_notshow);
            changePasswordConfirmInputIcon.setImageResource(R.drawable.btn_userpage_notshow);
            changePasswordOldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            changePasswordNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            changePasswordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            changePasswordOldInput.setSelection(changePasswordOldInput.getText().length());
            changePasswordNewInput.setSelection(changePasswordNewInput.getText().length());
            changePasswordConfirmInput.setSelection(changePasswordConfirmInput.getText().length());

        }

    }

    @OnClick(R.id.change_password_new_input_icon)
    public void toShowNewPassword() {
        // Toggles only the new-password field, leaving the other two as they are.
        if (changePasswordNewInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            changePasswordNewInputIcon.setImageResource(R.drawable.btn_userpage_show);
            changePasswordNewInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            changePasswordNewInputIcon.setImageResource(R.drawable.btn_userpage_notshow);
            changePasswordNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }

    }

    @OnClick(R.id.change_password_confirm_input_icon)
    public void toShowConfirmPassword() {
        if (changePasswordConfirmInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            changePasswordConfirmInputIcon.setImageResource(R.drawable.btn_userpage_show);
            changePasswordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            changePasswordConfirmInputIcon.setImageResource(R.drawable.btn_userpage_notshow);
            changePasswordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        // Passes this fragment to the delegate activity's removeCommonFragmentAndData with true.
        // toSave also calls this after a successful change.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.change_password_save)
    public void toSave() {
        // Returns silently only when both fields are empty. If just one field is filled, the
        // mismatch branch shows its toast instead.
        if (TextUtils.isEmpty(changePasswordNewInput.getText()) && TextUtils.isEmpty(changePasswordConfirmInput.getText())) {
            return;
        }
        if (isNewMatchConfirm()) {
            // The new password needs at least six characters. With new and confirm both "abc12"
            // (five characters), the toast is shown and no request is sent.
            if (changePasswordNewInput.getText().toString().length() < 6) {
                showToast(getResources().getString(R.string.password_last_than_six));
                return;
            }
            // The current password is checked on the device against the stored value before any
            // request is made. A wrong entry shows the generic error toast.
            if (isOldPasswordCorrect()) {

                showLoadingFragment(0, getResources().getString(R.string.loading));
                // Disabling Save during the request stops a second tap from sending another call;
                // both callbacks enable it again.
                changePasswordSave.setEnabled(false);

                passwordCall = ApiClient.getApi().changePasswordCall(changePasswordOldInput.getText().toString(), changePasswordNewInput.getText().toString());
                passwordCall.enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        changePasswordSave.setEnabled(true);
                        closeLoadingFragment();
                        // An error status brings no body: the password was not changed.
                        if (response.body() == null) {
                            showErrorToast();
                            return;
                        }
                        // The response result becomes the user's token. It is saved with the user
                        // and also written under "token" in LocalStorage.
                        UserManager.getInstance().getUser().getResult().setToken(response.body().getResult());
                        UserManager.getInstance().saveUser();
                        LocalStorage.Put("token", UserManager.getInstance().getUser().getResult().getToken());

                        // Storing the new password under "user_password" makes it the value
                        // isOldPasswordCorrect compares against next time.
                        LocalStorage.SPut("user_password", changePasswordNewInput.getText().toString());
                        close();

                        showSuccess();
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // Retrofit ends a network failure or a cancelled call here. The button and
                        // the loading fragment are restored, and an error toast is shown.
                        changePasswordSave.setEnabled(true);
                        closeLoadingFragment();
                        showErrorToast();
                    }
                });


            } else {
                showErrorToast();
            }
        } else {
            showToast(StringUtils.localize(getResources().getString(R.string.password_not_match)));

        }


    }

    private boolean isNewMatchConfirm() {
        // An exact, case-sensitive comparison, so two empty fields count as matching.
        return changePasswordNewInput.getText().toString().equals(changePasswordConfirmInput.getText().toString());
    }

    private boolean isOldPasswordCorrect() {
        // Compares against the password last written under "user_password".
        return LocalStorage.SGet("user_password").equals(changePasswordOldInput.getText().toString());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // passwordCall is null until the first request is sent. Cancelling stops a pending request
        // before unbind clears the fields its callbacks use.
        if (passwordCall != null) {
            passwordCall.cancel();
        }
        unbinder.unbind();

    }

    @OnClick(R.id.common_background)
    public void closeInput() {
        // A tap on the background is handed to the base fragment's toCloseInput.
        toCloseInput();
    }
}
