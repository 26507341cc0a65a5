/*
 * Requests a sharing code for a device at a permission level and gives the view the code string
 * taken from the StringResponseEntry. toShareQR shows progress and enqueues the call. Both
 * callback paths hide progress before reporting, and nothing reaches the view once unBind has set
 * it to null.
 */
package com.syvazo.mvp.request.presenter;

import com.syvazo.api.ApiClient;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.mvp.request.RequestContract;
import com.syvazo.net.error.RequestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the cloud for a code that shares a hub with another person at a given permission level.
 */
public class RequestPresenter {
    private RequestContract.RequestView<String> view;
    private Call<StringResponseEntry> call;

    public RequestPresenter(RequestContract.RequestView<String> view) {
        this.view = view;
    }

    public void toShareQR(String deviceId, int permissionType) {
        view.showProgress();
        // The call is kept so toCacelAllRequset can cancel it; a second toShareQR replaces it.
        call = ApiClient.getApi().getShareDeviceQR(deviceId, permissionType);
        call.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (view == null) return;
                view.hideProgress();
                if (response.body() == null) { // an HTTP error has no body
                    view.showError(new RequestError("HTTP " + response.code()));
                    return;
                }
                // Only the result string of the entry is passed on, not the whole body.
                view.onRequestSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                if (view == null) return;
                // Progress is hidden on failure too, so the spinner does not stay up after a
                // network error.
                view.hideProgress();
                view.showError(new RequestError(t.getMessage()));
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
