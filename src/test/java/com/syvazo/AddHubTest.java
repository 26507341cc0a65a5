/*
 * Tests adding a hub from the welcome screen. networks() opens the list of networks the hub sees.
 * The hub is then connected by Wi-Fi through wifi(), by cable with DHCP, or by cable through
 * staticIp(). name() completes the setup and returns the hub record stored under the logged-in
 * account with the id hub9. The tests cover a Wi-Fi password remembered after logout, an account
 * registered automatically on the cable-and-DHCP path, rejected static addresses, and the
 * connection time-out with its retry.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.burg.protect.R;
import com.google.gson.JsonObject;
import com.syvazo.module.add.ui.APStepThreeFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.UserManager;

import org.junit.Test;

public class AddHubTest extends AppHarness {

    /** From the launcher: the welcome screen's "Add a hub", then Next, to the networks the hub sees. */
    static MainActivity networks(MainActivity main) {
        click(withText(main, "Add a hub"));
        click(withText(main, "Next"));
        // The network list arrives asynchronously, so this waits for both the screen and a network
        // name.
        waitFor(() -> main.isCommonFragmentExist(APStepThreeFragment.class.getName()) && texts(main).contains("HomeWifi"));
        return main;
    }

    static void wifi(MainActivity main, String ssid, String password) {
        click(withText(main, ssid));
        type(main, R.id.ap_step_wifi_pass_password, password);
        type(main, R.id.ap_step_wifi_pass_password_confirm, password);
        click(withText(main, "Confirm"));
    }

    static void staticIp(MainActivity main, String ip, String gateway) {
        type(main, R.id.ap_step_lan_ipv4, ip);
        // The mask is fixed, so only the address and the gateway vary between calls.
        type(main, R.id.ap_step_lan_maskwork, "255.255.255.0");
        type(main, R.id.ap_step_lan_router, gateway);
        click(withText(main, "Confirm"));
    }

    /** Names the hub once it is connected; the home page then shows it. The hub as the cloud has it. */
    JsonObject name(MainActivity main, String name) {
        waitFor(() -> texts(main).contains("The hub is connected"));
        click(withText(main, "Next"));
        type(main, R.id.ap_step_device_name, name);
        click(withText(main, "Start using"));
        waitFor(() -> texts(main).contains(name) && texts(main).contains("Hub status"));
        // Looks up hub9 under whichever account is logged in once setup ends.
        return cloud.hubOf(cloud.account(UserManager.getInstance().getUser().getResult().getUid()), "hub9");
    }

    static boolean loading(MainActivity main) {
        // A fragment in the loading container means the loading overlay is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.loading_container) != null;
    }

    @Test
    public void wifiAddNamesTheHubAndRemembersThePasswordNextTime() {
        MainActivity main = networks(launch());
        wifi(main, "HomeWifi", "home2024");
        JsonObject hub = name(main, "Cottage");
        assertEquals("Cottage", hub.get("name").getAsString());
        assertEquals("HomeWifi", hub.get("ssid").getAsString());
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        idle();
        click(withText(main, "Log out"));
        waitFor(() -> texts(main).contains("Add a hub"));
        networks(main);
        click(withText(main, "HomeWifi"));
        // The password field is pre-filled when the same network is picked again.
        assertEquals("home2024", ((TextView) main.findViewById(R.id.ap_step_wifi_pass_password)).getText().toString());
    }

    @Test
    public void lanWithDhcpAutoRegistersANewAccount() {
        MainActivity main = networks(launch());
        click(withText(main, "Use a network cable"));
        // DHCP is the default mode, so Confirm is pressed directly.
        click(withText(main, "Confirm"));
        assertEquals("192.0.2.90", name(main, "Garage").get("ipaddr").getAsString());
        JsonObject account = cloud.account(UserManager.getInstance().getUser().getResult().getUid());
        // The account was created without binding and its password was stored locally.
        assertFalse(account.get("isbind").getAsBoolean());
        assertEquals(account.get("password").getAsString(), LocalStorage.SGet("user_password"));
    }

    @Test
    public void lanWithStaticIpAfterAnInvalidAndARefusedOne() {
        MainActivity main = networks(launch());
        click(withText(main, "Use a network cable"));
        click(withText(main, "Automatic address (DHCP)"));
        click(inDialog("Static IP"));
        // 300 is above 255, so the address is rejected before any loading starts.
        staticIp(main, "192.0.2.300", "192.0.2.1");
        waitFor(() -> dialogTexts().contains("Please fill in the address, mask and gateway"));
        assertFalse(loading(main));
        // This gateway lies outside the address's network under the fixed mask. The hub then fails
        // to connect and nothing is registered.
        staticIp(main, "192.0.2.50", "198.51.100.1");
        waitFor(() -> texts(main).contains("The hub could not connect") && !loading(main));
        assertNull(cloud.hubOf(cloud.account("alice"), "hub9"));
        // Back returns to the form for the third, valid try.
        main.onBackPressed();
        idle();
        staticIp(main, "192.0.2.50", "192.0.2.1");
        assertEquals("192.0.2.50", name(main, "Office").get("ipaddr").getAsString());
    }

    /**
     * Lets the clock run until the 2-minute time-out shows its result: the timer starts only once
     * the hub has answered, on another thread.
     */
    static void timedOut(MainActivity main) {
        waitFor(() -> texts(main).contains("Connecting the hub…"));
        waitFor(() -> {
            // Each poll advances the clock 10 s. The 2-minute time-out is reached after about 12
            // polls, well within waitFor's 10 s of real time.
            idleFor(10000);
            return texts(main).contains("The hub could not connect") && !loading(main);
        });
    }

    @Test
    public void timeOutThenRetryWaitsAgainAndBackLeadsToTheNews() {
        MainActivity main = networks(launch());
        wifi(main, "HomeWifi", "wrong-password");
        timedOut(main);
        assertTrue(texts(main).contains("Wi-Fi:HomeWifi"));
        click(withText(main, "Retry"));
        // Waiting for the old result to clear keeps timedOut() from seeing the first failure
        // again.
        waitFor(() -> !texts(main).contains("The hub could not connect"));
        timedOut(main);
        main.onBackPressed();
        click(withText(main, "Back"));
        click(withText(main, "Back"));
        waitFor(() -> texts(main).contains("Arm your hub from the lock screen"));
    }
}
