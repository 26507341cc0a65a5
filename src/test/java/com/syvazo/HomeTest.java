/*
 * Tests of the home page after login. home logs in through AccountTest.logIn and accepts the terms
 * for alice. It then waits until UserManager has its multi data entry, the login and agreement
 * fragments are gone and the loading container is empty. The tests then switch a hub's online flag
 * on the cloud, change the current hub, log out, and open the app from a notification tap.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.other.OfflineFragment;
import com.syvazo.module.other.PushActivity;
import com.syvazo.module.spash.SpashActivity;
import com.syvazo.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HomeTest extends AppHarness {

    static MainActivity home(String uid, String password) {
        MainActivity main = AccountTest.logIn(uid, password);
        // Alice's login stops at the agreement screen, which must be accepted before the home page
        // can load.
        if (uid.equals("alice")) AccountTest.terms(main).accept();
        waitFor(() -> UserManager.getInstance().getMultiDataEntry() != null && !main.isCommonFragmentExist(
                com.syvazo.module.login.LoginFragment.class.getName()) && !main.isCommonFragmentExist(
                com.syvazo.module.other.AgreementFragment.class.getName()) && main.getSupportFragmentManager()
                .findFragmentById(com.burg.protect.R.id.loading_container) == null);
        return main;
    }

    @Test
    public void homePageShowsTheHubAndItsSections() {
        MainActivity main = home("bob", "bob123");
        assertTrue(texts(main).containsAll(Arrays.asList("Shop", "Devices", "Cameras", "Accessories",
                "Hub status", "Settings", "My hubs", "SOS")));
    }

    @Test
    public void offlineNoticeComesAndGoesWithTheHub() {
        MainActivity main = home("bob", "bob123");
        // hub2 is bob's hub here. Turning it offline brings the offline notice and hides SOS, and
        // turning it online must remove the notice and restore SOS.
        cloud.setOnline("hub2", false);
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        withText(main, "The hub is offline. Check its power and network.");
        assertFalse(texts(main).contains("SOS"));
        cloud.setOnline("hub2", true);
        waitFor(() -> !main.isCommonFragmentExist(OfflineFragment.class.getName()) && texts(main).contains("SOS"));
    }

    @Test
    public void retryWhileStillOfflineKeepsTheNotice() {
        MainActivity main = home("bob", "bob123");
        cloud.setOnline("hub2", false);
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        click(withText(main, "Retry"));
        // Retrying while still offline must keep the notice and must not leave a loader behind.
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()) && main.getSupportFragmentManager()
                .findFragmentById(com.burg.protect.R.id.loading_container) == null);
    }

    @Test
    public void logOutFromTheOfflineNotice() {
        MainActivity main = home("bob", "bob123");
        // The token is kept before logging out so the test can check that the cloud no longer maps
        // it to a user.
        String token = UserManager.getInstance().getUser().getResult().getToken();
        cloud.setOnline("hub2", false);
        waitFor(() -> main.isCommonFragmentExist(OfflineFragment.class.getName()));
        click(withText(main, "Log out"));
        waitFor(() -> texts(main).contains("Add a hub"));
        assertNull(UserManager.getInstance().getUser());
        assertNull(cloud.uidOf(token));
    }

    @Test
    public void choosingAnotherHubMakesItCurrent() {
        MainActivity main = home("alice", "alice123");
        withText(main, "Home");
        click(withText(main, "My hubs"));
        // Alice starts on Home. My hubs lists Shop alongside it, and choosing Shop must make hub2
        // the current device.
        waitFor(() -> texts(main).contains("Shop") && texts(main).contains("Home"));
        click(withText(main, "Shop"));
        waitFor(() -> texts(main).contains("Shop") && !texts(main).contains("Home"));
        assertEquals("hub2", UserManager.getInstance().getCurrentDeviceId());
    }

    @Test
    public void notificationOpensTheAppOnItsHub() throws Exception {
        home("alice", "alice123");
        newProcess();
        Intent tap = new Intent(app(), PushActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"7\",\"n_content\":\"Alarm at Shop\","
                        + "\"n_extras\":{\"deviceid\":\"hub2\",\"cmdtype\":\"ALARM\"}}");
        Robolectric.buildActivity(PushActivity.class, tap).setup();
        // After newProcess, the tap runs from PushActivity to SpashActivity to MainActivity, and
        // follow picks up each started activity in turn.
        follow(SpashActivity.class);
        MainActivity main = follow(MainActivity.class);
        waitFor(() -> texts(main).contains("Shop"));
        assertEquals("hub2", UserManager.getInstance().getCurrentDeviceId());
        assertEquals("Alarm at Shop", main.getIntent().getStringExtra("cn.jpush.android.ALERT"));
    }
}
