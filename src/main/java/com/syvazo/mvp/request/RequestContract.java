package com.syvazo.mvp.request;

import com.syvazo.net.error.RequestError;

/**
 * What a screen that makes a request through a presenter is told.
 */
public interface RequestContract {

    interface RequestView<T> {
        void onRequestSuccess(T result);

        void showProgress();

        void hideProgress();

        void showError(RequestError error);
    }
}
