/*
 * Binds or unbinds the account's phone number and e-mail address through the cloud, then updates
 * the stored account. A phone change takes two steps. First toSendCode asks for a code, and
 * codeSent opens the code field and records in bindingPhone which flow is running; then toVerify
 * sends the code to the bind or unbind check. An e-mail change takes one call. Every call reports
 * through Reply, whose success path runs changed to apply the edit to UserManager's account, save
 * it, redraw and notify the user page.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.StringUtils;
import com.syvazo.util.UserManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's phone and e-mail: bind a phone number with the code sent to it, unbind the bound
 * one with the code sent to it; bind or unbind an e-mail address.
 */
public class VerificationFragment extends BaseFragment {
    private LocalTextView phoneState;
    private EditText phone;
    private LocalCustomButton phoneButton;
    private View codeLayout;
    private EditText code;
    private LocalTextView mailState;
    private EditText mail;
    private LocalCustomButton mailButton;
    /** The number a code was sent to for binding; null when the code is for unbinding. */
    private String bindingPhone;

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verification_layout, container, false);
        view.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        ((LocalTextView) view.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.verification_title));
        phoneState = view.findViewById(R.id.verification_phone_state);
        phone = view.findViewById(R.id.verification_phone);
        phone.setHint(StringUtils.localize(getString(R.string.verification_phone_hint)));
        phoneButton = view.findViewById(R.id.verification_phone_btn);
        phoneButton.setOnClickListener(v -> toSendCode());
        codeLayout = view.findViewById(R.id.verification_code_layout);
        code = view.findViewById(R.id.verification_code);
        code.setHint(StringUtils.localize(getString(R.string.verification_code_hint)));
        LocalCustomButton codeButton = view.findViewById(R.id.verification_code_btn);
        codeButton.setLocalText(getString(R.string.verification_confirm));
        codeButton.setOnClickListener(v -> toVerify());
        mailState = view.findViewById(R.id.verification_mail_state);
        mail = view.findViewById(R.id.verification_mail);
        mail.setHint(StringUtils.localize(getString(R.string.verification_mail_hint)));
        mailButton = view.findViewById(R.id.verification_mail_btn);
        mailButton.setOnClickListener(v -> toBindMail());
        showAccount();
        return view;
    }

    /**
     * Read fresh on each use, so it follows whatever account UserManager holds at that moment.
     */
    private LoginResponse.ResultBean user() {
        return UserManager.getInstance().getUser().getResult();
    }

    private void showAccount() {
        // With a phone bound, the number is shown, the input is hidden and the button offers to
        // unbind; without one, the input shows and the button sends a code. The e-mail half works
        // the same way.
        boolean hasPhone = !TextUtils.isEmpty(user().getPhone());
        phoneState.setText(hasPhone ? user().getPhone() : StringUtils.localize(getString(R.string.verification_no_phone)));
        phone.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        phoneButton.setLocalText(getString(hasPhone ? R.string.verification_unbind_phone : R.string.verification_send_code));
        boolean hasMail = !TextUtils.isEmpty(user().getMail());
        mailState.setText(hasMail ? user().getMail() : StringUtils.localize(getString(R.string.verification_no_mail)));
        mail.setVisibility(hasMail ? View.GONE : View.VISIBLE);
        mailButton.setLocalText(getString(hasMail ? R.string.verification_unbind_mail : R.string.verification_bind_mail));
    }

    /** Asks the cloud to send a code: to the typed number to bind it, else to the bound one. */
    private void toSendCode() {
        // A bound phone takes priority, so the button starts unbinding whatever is typed; with
        // nothing bound and nothing typed, the tap does nothing.
        if (!TextUtils.isEmpty(user().getPhone())) {
            ApiClient.getApi().unbindPhone().enqueue(new Reply<>(() -> codeSent(null)));
        } else if (!TextUtils.isEmpty(phone.getText())) {
            // The number is copied now so that later edits to the field don't change what gets
            // verified.
            String number = phone.getText().toString();
            ApiClient.getApi().bindPhone(number).enqueue(new Reply<>(() -> codeSent(number)));
        }
    }

    private void codeSent(String number) {
        bindingPhone = number;
        // Clears any earlier code so each new send starts with an empty field.
        code.setText("");
        codeLayout.setVisibility(View.VISIBLE);
    }

    private void toVerify() {
        if (TextUtils.isEmpty(code.getText())) return;
        // Read once into a local so the lambda below carries the number the code was sent to.
        String number = bindingPhone;
        if (number != null) {
            ApiClient.getApi().verifyBindPhone(number, code.getText().toString())
                    .enqueue(new Reply<>(() -> changed(() -> user().setPhone(number))));
        } else {
            ApiClient.getApi().verifyUnBindPhone(code.getText().toString())
                    .enqueue(new Reply<>(() -> changed(() -> user().setPhone(""))));
        }
    }

    private void toBindMail() {
        if (!TextUtils.isEmpty(user().getMail())) {
            // Unbinding an e-mail needs no code: a successful reply clears the address at once.
            ApiClient.getApi().unbindEmail().enqueue(new Reply<>(() -> changed(() -> user().setMail(""))));
        } else if (!TextUtils.isEmpty(mail.getText())) {
            String address = mail.getText().toString();
            ApiClient.getApi().bindEmail(address).enqueue(new Reply<>(() -> changed(() -> user().setMail(address))));
        }
    }

    /** Keeps the account's change, shows it here and tells the user page. */
    private void changed(Runnable change) {
        // The edit is applied before saveUser and showAccount, so both the saved copy and the
        // screen see the new value.
        change.run();
        UserManager.getInstance().saveUser();
        codeLayout.setVisibility(View.GONE);
        showAccount();
        // UserZoneFragment listens for this event and redraws its phone and e-mail rows.
        EventBus.getDefault().post(new UserUidChangeEvent());
        showSuccess();
    }

    /** A cloud call's outcome: done runs on success while the screen is shown; failures tell the user. */
    private class Reply<T> implements Callback<T> {
        private final Runnable done;

        Reply(Runnable done) {
            this.done = done;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // done runs only while the fragment is attached, because it touches views and calls
            // showSuccess.
            if (isAdded()) done.run();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (!isAdded()) return;
            // Status -52 from NetWorkException gets the code-error message; any other failure gets
            // the general error toast.
            if (t instanceof NetWorkException && ((NetWorkException) t).getStatus() == -52) {
                showToast(StringUtils.localize(getString(R.string.forget_password_error_code)));
            } else {
                showErrorToast();
            }
        }
    }
}
