/*
 * Login screen with a back bar, account and password fields, a login button and a link to
 * ForgetPasswordFragment. toLogin sends both fields to the login API behind a loading overlay.
 * When the response body holds a user, it is stored through UserManager and LocalStorage and
 * MainActivity's home page opens. An empty body or a network failure closes the loader and shows
 * the error.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in with account and password. The user is kept and the home page opens; a refusal shows the
 * error dialog. "Forgot password?" starts the reset.
 */
public class LoginFragment extends BaseFragment {
    /**
     * Kept as fields because toLogin and its asynchronous callback read them after onCreateView
     * returns.
     */
    private EditText account;
    private EditText password;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_layout, container, false);
        LocalTextView back = view.findViewById(R.id.common_bar_back);
        back.setLocalText(getString(R.string.Back));
        back.setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.welcome_login));
        account = view.findViewById(R.id.login_account);
        // Hints go through StringUtils.localize, while the bar, buttons and link use setLocalText.
        account.setHint(StringUtils.localize(getString(R.string.login_account_hint)));
        password = view.findViewById(R.id.login_password);
        password.setHint(StringUtils.localize(getString(R.string.login_password_hint)));
        LocalCustomButton login = view.findViewById(R.id.login_btn);
        login.setLocalText(getString(R.string.welcome_login));
        login.setOnClickListener(v -> toLogin());
        LocalTextView forgot = view.findViewById(R.id.login_forgot_password);
        forgot.setLocalText(getString(R.string.login_forgot_password));
        forgot.setOnClickListener(v -> getDelegateActivity().addCommonFragment(ForgetPasswordFragment.newInstance()));
        return view;
    }

    private void toLogin() {
        // An empty account or password sends nothing and shows nothing; the tap is simply ignored.
        if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(password.getText())) {
            return;
        }
        toCloseInput();
        showTimeOutLoadinFramgment();
        ApiClient.getApi().login(account.getText().toString(), password.getText().toString())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        closeLoadingFragment();
                        LoginResponse user = response.body();
                        if (user == null) { // an HTTP error has no body
                            showErrorToast();
                            return;
                        }
                        // The user is set in memory and saved before the home page opens, because
                        // toHomePage reads getGdprtime from UserManager's user.
                        UserManager.getInstance().setUser(user);
                        UserManager.getInstance().saveUser();
                        LocalStorage.Put("token", user.getResult().getToken());
                        LocalStorage.SPut("user_password", password.getText().toString());
                        // getMainActivity must return a MainActivity here; toHomePage clears the
                        // whole screen stack, this login screen included, and reloads the home
                        // page and the WebSocket.
                        getMainActivity().toHomePage();
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Both failure paths close the loader first and then show the same error.
                        closeLoadingFragment();
                        showErrorToast();
                    }
                });
    }
}
