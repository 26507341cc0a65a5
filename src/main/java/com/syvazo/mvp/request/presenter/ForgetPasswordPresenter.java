/*
 * Fetches a ForgetPasswordEntry for an account from the API and passes it to the bound
 * RequestView. toForgetPassword shows progress, enqueues the call and stores it in the call field,
 * which toCacelAllRequset cancels. The callback reaches the view only while unBind has not yet
 * cleared it.
 */
package com.syvazo.mvp.request.presenter;

import com.syvazo.api.ApiClient;
import com.syvazo.model.ForgetPasswordEntry;
import com.syvazo.mvp.request.RequestContract;
import com.syvazo.net.error.RequestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the cloud for a password-reset key of an account (and so for an SMS code to its phone).
 */
public class ForgetPasswordPresenter {
    private RequestContract.RequestView<ForgetPasswordEntry> view;
    /**
     * Holds only the call started most recently, so cancelling stops just that one.
     */
    private Call<ForgetPasswordEntry> call;

    public ForgetPasswordPresenter(RequestContract.RequestView<ForgetPasswordEntry> view) {
        this.view = view;
    }

    public void toForgetPassword(String account) {
        view.showProgress();
        call = ApiClient.getApi().getForgetPWDMessageCall(account);
        call.enqueue(new Callback<ForgetPasswordEntry>() {
            @Override
            public void onResponse(Call<ForgetPasswordEntry> call, Response<ForgetPasswordEntry> response) {
                // After unBind the result is dropped, so a closed screen is never touched.
                if (view == null) return;
                view.hideProgress();
                if (response.body() == null) { // an HTTP error has no body
                    // A 500 reply, for instance, reaches the view with the message "HTTP 500".
                    view.showError(new RequestError("HTTP " + response.code()));
                    return;
                }
                view.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ForgetPasswordEntry> call, Throwable t) {
                if (view != null) view.showError(new RequestError(t.getMessage()));
            }
        });
    }

    public void toCacelAllRequset() {
        if (call != null) call.cancel();
    }

    public void unBind() {
        view = null;
    }
}
