/*
 * Tests logging in, resetting a password and the terms-of-use flow. Each test checks the screens
 * shown, by their fragment tags, and what UserManager and the cloud account hold afterwards. The
 * helpers logIn, askForReset, submitReset and terms drive the screens step by step. pageLoaded
 * calls the WebView client's onPageFinished by hand, because Robolectric's WebView only records
 * the URL it was given.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.burg.protect.R;
import com.syvazo.module.login.ForgetPassConfirmFragment;
import com.syvazo.module.login.LoginFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.util.UserManager;

import org.junit.Test;

public class AccountTest extends AppHarness {

    static MainActivity logIn(String uid, String password) {
        MainActivity main = launch();
        click(withText(main, "Log in"));
        type(main, R.id.login_account, uid);
        type(main, R.id.login_password, password);
        click(main.findViewById(R.id.login_btn));
        return main;
    }

    static AgreementFragment terms(MainActivity main) {
        // The terms screen appears asynchronously after login, so this waits before looking it up
        // by its class-name tag.
        waitFor(() -> main.isCommonFragmentExist(AgreementFragment.class.getName()));
        return (AgreementFragment) main.getSupportFragmentManager().findFragmentByTag(AgreementFragment.class.getName());
    }

    @Test
    public void logInKeepsTheUserAcrossStarts() throws Exception {
        MainActivity main = logIn("bob", "bob123");
        waitFor(() -> !main.isCommonFragmentExist(LoginFragment.class.getName()));
        // bob gets no terms screen after logging in, unlike alice in the tests below.
        assertFalse(main.isCommonFragmentExist(AgreementFragment.class.getName()));
        // Clears the app's in-memory singletons, so the uid checked below can only come from what
        // the app stored.
        newProcess();
        MainActivity again = launch();
        assertEquals("bob", UserManager.getInstance().getUser().getResult().getUid());
        assertFalse(texts(again).contains("Log in"));
    }

    @Test
    public void wrongPasswordOrACloudDownIsRefused() {
        MainActivity main = logIn("bob", "nope");
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        assertTrue(main.isCommonFragmentExist(LoginFragment.class.getName()));
        assertEquals(null, UserManager.getInstance().getUser());

        // The failure dialog is closed before retrying. With maintenance on, even the right
        // password is refused and no user is set.
        click(inDialog("OK"));
        cloud.setMaintenance(true);
        type(main, R.id.login_password, "bob123");
        click(main.findViewById(R.id.login_btn));
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        assertEquals(null, UserManager.getInstance().getUser());
    }

    static MainActivity askForReset(String uid) {
        MainActivity main = launch();
        click(withText(main, "Log in"));
        click(withText(main, "Forgot password?"));
        type(main, R.id.forget_password, uid);
        click(withText(main, "Next"));
        return main;
    }

    static void submitReset(MainActivity main, String code, String password) {
        waitFor(() -> main.isCommonFragmentExist(ForgetPassConfirmFragment.class.getName()));
        type(main, R.id.forget_password_confirm_msg, code);
        type(main, R.id.forget_new_password, password);
        type(main, R.id.forget_confirm_password, password);
        click(main.findViewById(R.id.forget_password_submit));
    }

    @Test
    public void resetWithTheRightCodeThenLogInWithTheNewPassword() {
        MainActivity main = askForReset("alice");
        waitFor(() -> main.isCommonFragmentExist(ForgetPassConfirmFragment.class.getName()));
        // withText throws when no view shows the text, so this line asserts the masked phone hint.
        withText(main, "A code was sent to *******1234");
        // The cloud hands out the code it sent, standing for the user reading their phone.
        submitReset(main, cloud.sentCode("alice"), "fresh456");
        waitFor(() -> dialogTexts().contains("Password changed, please log in"));
        assertFalse(main.isCommonFragmentExist(ForgetPassConfirmFragment.class.getName()));
        assertTrue(main.isCommonFragmentExist(LoginFragment.class.getName()));
        // The new password reached the cloud account, not just the form.
        assertEquals("fresh456", cloud.account("alice").get("password").getAsString());
        type(main, R.id.login_account, "alice");
        type(main, R.id.login_password, "fresh456");
        click(main.findViewById(R.id.login_btn));
        waitFor(() -> UserManager.getInstance().getUser() != null);
    }

    @Test
    public void wrongCodeShowsTheRetryDialog() {
        MainActivity main = askForReset("alice");
        // Picks "000000" unless that happens to be the sent code, then "111111". The code typed is
        // therefore always wrong.
        submitReset(main, "000000".equals(cloud.sentCode("alice")) ? "111111" : "000000", "fresh456");
        waitFor(() -> dialogTexts().contains("Wrong code"));
        assertTrue(main.isCommonFragmentExist(ForgetPassConfirmFragment.class.getName()));
        // The cloud password is unchanged after the wrong code.
        assertEquals("alice123", cloud.account("alice").get("password").getAsString());
    }

    @Test
    public void accountWithoutPhoneIsTold() {
        // bob's account gets the no-phone dialog instead of the code screen.
        MainActivity main = askForReset("bob");
        waitFor(() -> dialogTexts().contains("This account has no bound phone"));
        assertFalse(main.isCommonFragmentExist(ForgetPassConfirmFragment.class.getName()));
    }

    @Test
    public void termsShownAfterLogInAreAccepted() {
        MainActivity main = logIn("alice", "alice123");
        AgreementFragment terms = terms(main);
        WebView page = main.findViewById(R.id.agreement_webview);
        // The terms page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/html/index.html", shadowOf(page).getLastLoadedUrl());
        pageLoaded(main);
        terms.accept();
        waitFor(() -> !main.isCommonFragmentExist(AgreementFragment.class.getName()));
        // Acceptance sets a non-zero gdprtime both in the cloud and in the locally held user.
        assertNotEquals(0, cloud.account("alice").get("gdprtime").getAsLong());
        assertNotEquals(0, UserManager.getInstance().getUser().getResult().getGdprtime());
    }

    @Test
    public void backKeepsTheMandatoryTermsAndClosesTheTermsFromTheUserPage() {
        MainActivity main = logIn("alice", "alice123");
        AgreementFragment terms = terms(main);
        pageLoaded(main);
        // Back does not close the terms shown after login.
        main.onBackPressed();
        idle();
        assertTrue(main.isCommonFragmentExist(AgreementFragment.class.getName()));
        terms.accept();
        waitFor(() -> !main.isCommonFragmentExist(AgreementFragment.class.getName()));
        // Opening the terms again from the user page makes them closable with back.
        click(main.findViewById(R.id.agreement_layout));
        terms(main);
        pageLoaded(main);
        main.onBackPressed();
        idle();
        assertFalse(main.isCommonFragmentExist(AgreementFragment.class.getName()));
    }

    @Test
    public void termsAcceptedWhileTheCloudIsDownAreNotKept() {
        MainActivity main = logIn("alice", "alice123");
        AgreementFragment terms = terms(main);
        pageLoaded(main);
        // Waits for the login's follow-up data first, so only the acceptance meets the failing
        // cloud.
        waitFor(() -> UserManager.getInstance().getMultiDataEntry() != null);
        cloud.setMaintenance(true);
        terms.accept();
        waitFor(() -> !main.isCommonFragmentExist(AgreementFragment.class.getName()));
        // The screen closes, yet gdprtime stays 0 on both sides.
        assertEquals(0, cloud.account("alice").get("gdprtime").getAsLong());
        assertEquals(0, UserManager.getInstance().getUser().getResult().getGdprtime());
    }

    static void pageLoaded(MainActivity main) {
        WebView page = main.findViewById(R.id.agreement_webview);
        // Finishes the page load as the WebView would, using the URL that was last loaded.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void decliningTheTermsEndsTheApp() {
        MainActivity main = logIn("alice", "alice123");
        // Declining finishes the activity once the looper has run.
        terms(main).notAccept();
        idle();
        assertTrue(main.isFinishing());
    }
}
