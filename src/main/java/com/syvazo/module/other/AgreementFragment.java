/*
 * Displays the bundled agreement page and lets the page's script report the user's choice back
 * into Java. When the page finishes loading, the loading screen closes and, if acceptance is
 * required, the page's javacalljs function is called. Accepting sends a sign request; on success
 * it records the returned value on the user, notifies widgets and listeners, and moves to the user
 * view. Declining exits the app, and the mustAccept flag also decides the back-press result.
 */
package com.syvazo.module.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.syvazo.api.ApiClient;
import com.syvazo.util.AppUtils;
import com.syvazo.util.Logger;
import com.syvazo.util.UserManager;
import com.syvazo.model.SignedAgreeEnetry;
import com.syvazo.model.SignedAgreementEvent;
import com.syvazo.module.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the agreement page from bundled assets in a WebView. Its JavaScript accepts or declines
 * through the interface registered as "syvazo".
 */
public class AgreementFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    /**
     * Set only through newInstance(boolean). The field is not stored in arguments, so a fragment
     * recreated by the framework starts with false.
     */
    public boolean mustAccept = false;

    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    public static AgreementFragment newInstance(boolean mustAccept) {
        AgreementFragment agreementFragment = new AgreementFragment();
        agreementFragment.mustAccept = mustAccept;
        return agreementFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.agreement_layout, container, false);
        // Views are bound before initWebView, which uses agreementWebview. onDestroyView releases
        // this binding.
        unbinder = ButterKnife.bind(this, view);
        initWebView();
        return view;
    }

    private void initWebView() {
        // The loading screen shown here stays until onPageFinished closes it.
        showTimeOutLoadinFramgment();
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // Only the methods annotated with @JavascriptInterface, accept and notAccept, are callable
        // from the page, and JavaScript must be enabled first for them to be reached.
        agreementWebview.addJavascriptInterface(this, "syvazo");
        agreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                closeLoadingFragment();
                // Runs the page's javacalljs function only once the page has finished loading, and
                // only when acceptance is required.
                if (mustAccept)
                    agreementWebview.loadUrl("javascript:javacalljs()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        agreementWebview.loadUrl("file:///android_asset/html/index.html");
    }

    @JavascriptInterface
    public void accept() {
        signAgreement();
    }

    @JavascriptInterface
    public void notAccept() {
        AppUtils.exitApp();

    }


    private void signAgreement() {
        ApiClient.getApi().signAgreement().enqueue(new Callback<SignedAgreeEnetry>() {
            @Override
            public void onResponse(Call<SignedAgreeEnetry> call, Response<SignedAgreeEnetry> response) {
                Logger.d("AgreementFragment", "SignAgreement on success");
                SignedAgreeEnetry signedAgreeEnetry = response.body();
                // Only status 1 stores the returned value through setGdprtime, updates widgets,
                // posts SignedAgreementEvent and moves to the user view. Any other status, an
                // error status without a body or a failure just removes the common fragments.
                if (signedAgreeEnetry != null && signedAgreeEnetry.getStatus() == 1) {
                    // getResult holds a long that is saved as the user's gdpr time. The chain
                    // through getUser().getResult() expects a user to be cached.
                    long agreementTime = signedAgreeEnetry.getResult();
                    UserManager.getInstance().getUser().getResult().setGdprtime(agreementTime);
                    getMainActivity().sendBroadcast(new Intent("com.syvazo.widget.UPDATE_ALL"));
                    EventBus.getDefault().post(new SignedAgreementEvent());
                    getMainActivity().smoothToUser();
                    getMainActivity().removeAllCommonFragment();
                } else {
                    getMainActivity().removeAllCommonFragment();
                }
            }

            @Override
            public void onFailure(Call<SignedAgreeEnetry> call, Throwable t) {
                Logger.d("AgreementFragment", "SignAgreement on Failure");
                getMainActivity().removeAllCommonFragment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, which clears agreementWebview.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Returns mustAccept, so the back-press result is true exactly when the agreement must be
        // accepted.
        return mustAccept;
    }


}
