/*
 * Tests the accessories list by driving the app as a user would, starting from a home page logged
 * in as alice. The AppHarness helpers find, click and poll views. The cloud field's maintenance
 * flag makes the app's cloud calls end in a failure dialog. The static helpers build on each
 * other: accessories() opens the list, row() and switchOf() locate an item, and reopen() leaves
 * and re-enters the list so its state is loaded again. The tests cover switching, adding by code,
 * renaming, deleting, siren settings, the network-setting screen and pairing with a password.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ModifyPlugsFragment;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module.settting.ui.SimplePlugsListFragment;
import com.syvazo.module.settting.ui.SirenSettingFragment;
import com.syvazo.module.settting.ui.WaveFragment;
import com.syvazo.ui.IOSSwitch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AccessoriesTest extends AppHarness {

    static MainActivity accessories() {
        MainActivity main = HomeTest.home("alice", "alice123");
        click(withText(main, "Accessories"));
        // The list fills in asynchronously, so this polls until all three seeded names are shown.
        waitFor(() -> texts(main).containsAll(Arrays.asList("Lamp", "Heater", "Siren")));
        return main;
    }

    /** The list row that shows the text. */
    static View row(MainActivity main, String text) {
        View view = withText(main, text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        return view;
    }

    static boolean shown(MainActivity main, Class<?> screen) {
        // Screens are tagged with their class name, which in() relies on too.
        return main.isCommonFragmentExist(screen.getName());
    }

    static void clickDialogOk() {
        // Always targets the most recent dialog, so any earlier dialog must already be closed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
    }

    static IOSSwitch switchOf(MainActivity main, String name) {
        return (IOSSwitch) row(main, name).findViewById(R.id.smart_plugs_list_switch);
    }

    /** Switches the offline Heater, which the hub refuses: it and its label go back to off. */
    static void refusedSwitch(MainActivity main) {
        // Waiting for both the switch and the status label shows the refusal fully applied, not
        // just one of the two views.
        click(switchOf(main, "Heater"));
        waitFor(() -> !switchOf(main, "Heater").isOn() && ((TextView) row(main, "Heater")
                .findViewById(R.id.smart_plugitem_status_text)).getText().toString().equals("Off"));
    }

    static void reopen(MainActivity main) {
        click(in(main, SimplePlugsListFragment.class, R.id.common_bar_back));
        // Waiting until the Lamp text is gone means the next check for Lamp sees the reloaded
        // list, not the old one.
        waitFor(() -> !texts(main).contains("Lamp"));
        click(withText(main, "Accessories"));
    }

    @Test
    public void switchPlugOffAndOnAndARefusedSwitchReverts() {
        MainActivity main = accessories();
        // Lamp starts on and is switched off. The Heater's refusal in between must not disturb it.
        click(switchOf(main, "Lamp"));
        refusedSwitch(main);
        reopen(main);
        // After reopening, the Lamp is still off, so the switch was kept beyond the view.
        waitFor(() -> texts(main).contains("Lamp") && !switchOf(main, "Lamp").isOn());
        click(switchOf(main, "Lamp"));
        refusedSwitch(main);
        reopen(main);
        waitFor(() -> texts(main).contains("Lamp") && switchOf(main, "Lamp").isOn());
    }

    @Test
    public void addAnAccessoryByItsCodeRefuseAnIllegalCodeAndRetryACameraTheCloudFailed() {
        MainActivity main = accessories();
        click(withText(main, "Add an accessory"));
        type(main, R.id.add_accessory_code, "RoACs4B");
        click(withText(main, "Next"));
        // Checked without waiting, because Next shows the detail screen for an accepted code at
        // once.
        assertTrue(texts(main).containsAll(Arrays.asList("ID:RoACs4B", "Smart plug")));
        ((EditText) in(main, ModifyPlugsFragment.class, R.id.modify_plugs_input)).setText("Fan");
        // The left bar icon saves the name and closes the detail screen.
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> !shown(main, ModifyPlugsFragment.class) && texts(main).contains("Fan"));

        click(withText(main, "Add an accessory"));
        type(main, R.id.add_accessory_code, "ABC12");
        click(withText(main, "Next"));
        // A code the app does not accept gets an error dialog and no detail screen.
        assertTrue(dialogTexts().contains("This code is not an accessory's code."));
        assertFalse(shown(main, ModifyPlugsFragment.class));
        clickDialogOk();

        click(withText(main, "Add an accessory"));
        type(main, R.id.add_accessory_code, "IPC0123456789");
        click(withText(main, "Next"));
        assertTrue(texts(main).contains("IP Camera"));
        ((EditText) in(main, ModifyPlugsFragment.class, R.id.modify_plugs_input)).setText("Porch");
        // With maintenance on, the save fails. The detail screen stays open, so its same save
        // button is pressed again after the dialog is closed.
        cloud.setMaintenance(true);
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        clickDialogOk();
        cloud.setMaintenance(false);
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_left_icon));
        // Saving the camera closes the accessory list itself, unlike the plug saved earlier.
        waitFor(() -> !shown(main, SimplePlugsListFragment.class));
    }

    @Test
    public void renameAndDeleteAccessories() {
        MainActivity main = accessories();
        click(row(main, "Lamp"));
        ((EditText) in(main, ModifyPlugsFragment.class, R.id.modify_plugs_input)).setText("Desk lamp");
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> !shown(main, ModifyPlugsFragment.class) && texts(main).contains("Desk lamp"));

        click(row(main, "Heater"));
        click(withText(main, "Delete"));
        clickDialogOk();
        waitFor(() -> !shown(main, ModifyPlugsFragment.class) && !texts(main).contains("Heater"));
        // The earlier rename survives the delete.
        assertTrue(texts(main).contains("Desk lamp"));
    }

    @Test
    public void sirenSettingIsSaved() {
        MainActivity main = accessories();
        click(row(main, "Siren"));
        click(withText(main, "Siren settings"));
        LinearLayout values = (LinearLayout) in(main, SirenSettingFragment.class, R.id.siren_setting_list);
        ((EditText) ((LinearLayout) values.getChildAt(9)).getChildAt(1)).setText("30");
        click(in(main, SirenSettingFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> !shown(main, SirenSettingFragment.class) && dialogTexts().contains("Success"));
        clickDialogOk();
        // Reopening builds the settings screen again, so the assertion checks the saved value
        // rather than the old view.
        click(withText(main, "Siren settings"));
        values = (LinearLayout) in(main, SirenSettingFragment.class, R.id.siren_setting_list);
        assertEquals("30", ((EditText) ((LinearLayout) values.getChildAt(9)).getChildAt(1)).getText().toString());
    }

    @Test
    public void soundWaveScreenGetsTheWifiAndTheKey() {
        MainActivity main = accessories();
        click(row(main, "Lamp"));
        click(withText(main, "Network setting"));
        type(main, R.id.modify_plugs_ssid, "HomeWifi");
        type(main, R.id.modify_plugs_password, "wifi1234");
        type(main, R.id.modify_plugs_re_password, "wifi1234");
        click(withText(main, "Start"));
        assertTrue(shown(main, WaveFragment.class));
        assertTrue(texts(main).containsAll(Arrays.asList("HomeWifi", "Play again")));
        // The key reaches the wave screen as its "data" argument.
        assertEquals("k1", main.getSupportFragmentManager().findFragmentByTag(WaveFragment.class.getName())
                .getArguments().getString("data"));
    }

    /**
     * Shared pairing steps: this code leads to the Wi-Fi form, and only the password varies
     * between tests.
     */
    static void pairTuya(MainActivity main, String password) {
        click(withText(main, "Add an accessory"));
        type(main, R.id.add_accessory_code, "typlug01");
        click(withText(main, "Next"));
        type(main, R.id.tuya_edit_wifi_ssid, "HomeWifi");
        type(main, R.id.tuya_edit_wifi_password, password);
        click(main.findViewById(R.id.edit_tuya_next));
    }

    @Test
    public void pairATuyaPlugAndSeeItsMonthlyElectricity() {
        MainActivity main = accessories();
        pairTuya(main, "wifi1234");
        // One wait covers both the detail screen and the monthly electricity entries it loads.
        waitFor(() -> shown(main, ModifyTuyaFragment.class)
                && texts(main).containsAll(Arrays.asList("Kitchen plug", "Year 2026", "November", "12.5", "Year 2025")));
    }

    @Test
    public void pairingWithAWrongWifiPasswordFails() {
        MainActivity main = accessories();
        pairTuya(main, "wrong");
        // waitFor moves the looper clock only 20 ms per poll, so the clock is advanced a long way
        // first to reach the pairing time-out.
        idleFor(100 * 1000);
        waitFor(() -> dialogTexts().contains("The device could not be paired."));
        assertFalse(shown(main, ModifyTuyaFragment.class));
    }
}
