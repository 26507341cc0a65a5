/*
 * First step of password recovery: the user types an account identifier, and a presenter requests
 * a verification message for it and reports back through the RequestView callbacks. On success
 * with a key, the flow moves on to ForgetPassConfirmFragment, carrying the typed identifier, the
 * returned key and the returned phone. A response without a key only shows a toast. onDestroyView
 * unbinds the views, then cancels the requests and detaches the presenter.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.net.error.RequestError;
import com.syvazo.mvp.request.RequestContract;
import com.syvazo.mvp.request.presenter.ForgetPasswordPresenter;
import com.syvazo.util.StringUtils;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ForgetPasswordFragment extends BaseFragment implements RequestContract.RequestView<ForgetPasswordEntry> {

    @BindView(R.id.common_bar_back)
    LocalTextView commonBarBack;
    @BindView(R.id.forget_password)
    EditText forgetPassword;
    @BindView(R.id.forget_password_next)
    LocalCustomButton forgetPasswordNext;

    private Unbinder unbinder;

    private ForgetPasswordPresenter presenter;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.forget_password_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarBack.setLocalText(getResources().getString(R.string.Back));
        forgetPasswordNext.setLocalText(getResources().getString(R.string.Next));
        forgetPassword.setHint(StringUtils.localize(getResources().getString(R.string.forget_password_hint)));
        // The presenter is created after binding and is given this fragment as its view.
        presenter = new ForgetPasswordPresenter(this);
    }

    @OnClick(R.id.forget_password_next)
    public void toNext() {
        // An empty field sends nothing and gives no feedback.
        if (TextUtils.isEmpty(forgetPassword.getText())) {
            return;
        }
        presenter.toForgetPassword(forgetPassword.getText().toString());
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @OnClick({R.id.common_background})
    public void closeInput() {
        toCloseInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.toCacelAllRequset();
        presenter.unBind();
    }

    @Override
    public void onRequestSuccess(ForgetPasswordEntry entry) {
        // A null entry is ignored with no toast; an empty key shows the user_not_bind_phone string
        // instead of moving on.
        if (entry != null) {
            if (!TextUtils.isEmpty(entry.getResult().getKey())) {
                // The identifier is read from the field again here and becomes the uid that the
                // next screen sends with its resend and submit requests.
                getDelegateActivity().addCommonFragment(ForgetPassConfirmFragment.newInstance(forgetPassword.getText().toString(), entry.getResult().getKey(), entry.getResult().getPhone()));
            } else {
                showToast(getResources().getString(R.string.user_not_bind_phone));
            }
        }
    }

    @Override
    public void showProgress() {
        // Uses the timeout variant of the loading screen; hideProgress and showError both close
        // it.
        showTimeOutLoadinFramgment();
    }

    @Override
    public void hideProgress() {
        closeLoadingFragment();
    }

    @Override
    public void showError(RequestError error) {
        closeLoadingFragment();
        showErrorToast();
    }
}
