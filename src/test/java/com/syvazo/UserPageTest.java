/*
 * Covers bob's user page, reached by moving the home pager to its second page. The cases change
 * the password (right, wrong and with the cloud down), claim the account under a chosen name, bind
 * a phone by code, refuse a taken name, replace the avatar from a picked image, and log out. Each
 * case checks both what the screen shows and what the cloud object stores for the account.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.burg.protect.R;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ChangePasswordFragment;
import com.syvazo.module.settting.ui.VerificationFragment;
import com.syvazo.util.UserManager;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UserPageTest extends AppHarness {

    /** Logs bob in and swipes the home page over to the user page. */
    static MainActivity userPage() {
        MainActivity main = HomeTest.home("bob", "bob123");
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        // Item 1 of the main pager is the user page, and idle lets the change finish before
        // callers look for its views.
        idle();
        return main;
    }

    static void changePassword(MainActivity main, String old, String password) {
        click(main.findViewById(R.id.user_zone_password_hint_layout));
        type(main, R.id.change_password_old_input, old);
        type(main, R.id.change_password_new_input, password);
        // The new password goes into both the new and confirm fields, so a failure can only come
        // from the old password or the cloud.
        type(main, R.id.change_password_confirm_input, password);
        click(main.findViewById(R.id.change_password_save));
    }

    @Test
    public void changePassword() {
        MainActivity main = userPage();
        // The token from before the change is kept to prove a successful change issues a new one.
        String token = UserManager.getInstance().getUser().getResult().getToken();
        changePassword(main, "bob123", "newbob456");
        waitFor(() -> dialogTexts().contains("Success"));
        assertFalse(main.isCommonFragmentExist(ChangePasswordFragment.class.getName()));
        assertEquals("newbob456", cloud.account("bob").get("password").getAsString());
        assertNotEquals(token, UserManager.getInstance().getUser().getResult().getToken());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        MainActivity main = userPage();
        changePassword(main, "nope12", "newbob456");
        // nope12 is not bob's password, so the change is refused and bob123 stays stored.
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        assertEquals("bob123", cloud.account("bob").get("password").getAsString());
    }

    @Test
    public void passwordChangeAndClaimWhileTheCloudIsDownFail() {
        MainActivity main = userPage();
        cloud.setMaintenance(true);
        changePassword(main, "bob123", "newbob456");
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        // On failure the password screen stays open, and OK and back then leave it before the
        // claim is tried.
        assertTrue(main.isCommonFragmentExist(ChangePasswordFragment.class.getName()));
        click(inDialog("OK"));
        click(in(main, ChangePasswordFragment.class, R.id.common_bar_back));
        claim(main, "robert");
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        // With the cloud down the claim fails too, leaving the uid bob.
        assertEquals("bob", UserManager.getInstance().getUser().getResult().getUid());
        assertEquals("bob123", cloud.account("bob").get("password").getAsString());
    }

    /**
     * The claim starts from the user's shown name; robert1 is typed twice, so only the uid can be
     * refused.
     */
    static void claim(MainActivity main, String uid) {
        click(withText(main, "bob"));
        click(withText(main, "Choose my own"));
        type(main, R.id.bind_account_user_name, uid);
        type(main, R.id.bind_account_password, "robert1");
        type(main, R.id.bind_account_comfirm_password, "robert1");
        click(main.findViewById(R.id.bind_account_confirm));
    }

    @Test
    public void claimTheAccountThenBindAPhone() {
        MainActivity main = userPage();
        claim(main, "robert");
        // A successful claim moves on to phone verification and stores robert1 as the new
        // account's password.
        waitFor(() -> main.isCommonFragmentExist(VerificationFragment.class.getName()));
        assertEquals("robert1", cloud.account("robert").get("password").getAsString());
        type(main, R.id.verification_phone, "15500005678");
        click(withText(main, "Send code"));
        waitFor(() -> texts(main).contains("Confirm code"));
        // The code typed is the one the cloud object recorded as sent to robert.
        type(main, R.id.verification_code, cloud.sentCode("robert"));
        click(withText(main, "Confirm code"));
        waitFor(() -> dialogTexts().contains("Success"));
        assertEquals("15500005678", cloud.account("robert").get("phone").getAsString());
        main.onBackPressed();
        idle();
        withText(main, "robert");
        withText(main, "15500005678");
    }

    @Test
    public void takenUidIsRefused() {
        MainActivity main = userPage();
        // alice already exists, so the claim is refused and bob keeps his password.
        claim(main, "alice");
        waitFor(() -> dialogTexts().contains("That username is taken. Try another."));
        assertEquals("bob123", cloud.account("bob").get("password").getAsString());
    }

    @Test
    public void changeTheAvatar() {
        MainActivity main = userPage();
        click(main.findViewById(R.id.user_zone_avatar));
        // The avatar tap starts a GET_CONTENT activity for result, which the test answers itself.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 120 by 80 PNG is registered under the content URI, so the app can open it when the
        // result carries that URI.
        shadowOf(app().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        click(withText(main, "Use this photo"));
        // The photo field becomes non-empty after "Use this photo", and it must then equal the
        // photo the cloud stores.
        waitFor(() -> UserManager.getInstance().getUser().getResult().getPhoto().length() > 0);
        assertEquals(cloud.account("bob").get("photo").getAsString(), UserManager.getInstance().getUser().getResult().getPhoto());
        assertEquals(View.GONE, main.findViewById(R.id.user_zone_crop_layout).getVisibility());
    }

    @Test
    public void logOut() {
        MainActivity main = userPage();
        String token = UserManager.getInstance().getUser().getResult().getToken();
        click(withText(main, "Log out"));
        waitFor(() -> main.isCommonFragmentExist(WelcomeFragment.class.getName()));
        // Logging out clears the current user and returns to the welcome screen.
        assertEquals(null, UserManager.getInstance().getUser());
        assertTrue(texts(main).contains("Log in"));
        // The old token must no longer map to any uid in the cloud object.
        assertNull(cloud.uidOf(token));
    }
}
