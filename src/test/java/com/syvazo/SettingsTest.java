/*
 * Exercises the hub settings pages as a logged-in user and checks each change against the settings
 * the cloud object stores for the hub. Helpers open a settings row, share the hub and decode its
 * QR code, and flip a contact's notification switch. The tests cover share roles per hub,
 * emergency contact switches, the Contact ID form and its validation, a Contact ID screen closed
 * before the cloud replies, home arm zones with entry delay, message language and the
 * add-accessory row.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.burg.protect.R;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ChangeMessageFragment;
import com.syvazo.module.settting.ui.ChoosePushFragment;
import com.syvazo.module.settting.ui.ContactIdFragment;
import com.syvazo.module.settting.ui.ContactsFragment;
import com.syvazo.module.settting.ui.ShareQR;

import org.junit.Test;

import java.util.Arrays;

public class SettingsTest extends AppHarness {

    /** Logs in and opens the current hub's settings, then the row of that title. */
    static MainActivity open(String uid, String password, String row) {
        MainActivity main = HomeTest.home(uid, password);
        click(withText(main, "Settings"));
        // The Share the hub row is taken as the sign that the settings list has loaded.
        waitFor(() -> texts(main).contains("Share the hub"));
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv)).scrollToPosition(6);
        // The list was just scrolled to position 6, so lower rows are laid out before the wait
        // looks for the wanted row's text.
        waitFor(() -> texts(main).contains(row));
        click(withText(main, row));
        return main;
    }

    /** Shares the current hub with the picked role; the text of the QR code shown. */
    static String share(MainActivity main, String role) throws Exception {
        click(withText(main, "Share the hub"));
        // The role picker counts as open once its Guest entry shows.
        waitFor(() -> dialogTexts().contains("Guest"));
        click(inDialog(role));
        ImageView qr = in(main, ShareQR.class, R.id.share_qr_imageview);
        waitFor(() -> qr.getDrawable() != null);
        // The drawable is read as a bitmap and its ARGB pixels copied row by row. ZXing then
        // binarizes them and decodes the QR code, and its decode throws if no code is found, which
        // fails the test.
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void adminAndUserShareTheRolesTheyHold() throws Exception {
        MainActivity main = HomeTest.home("alice", "alice123");
        click(withText(main, "Settings"));
        waitFor(() -> texts(main).contains("Share the hub"));
        click(main.findViewById(R.id.setting_logo));
        assertEquals("https://www.example.com/", shadowOf(app()).getNextStartedActivity().getDataString());
        String code = share(main, "Admin");
        // The share code decoded from the QR is the key of its entry under sharecodes; an Admin
        // share is stored with permission 30.
        assertEquals(30, cloud.settings("hub1").getAsJsonObject("sharecodes").getAsJsonObject(code).get("permission").getAsInt());

        // Two back presses, then idle so the screen changes settle, before My hubs is looked up.
        main.onBackPressed();
        main.onBackPressed();
        idle();
        click(withText(main, "My hubs"));
        waitFor(() -> texts(main).contains("Shop"));
        click(withText(main, "Shop"));
        // Shop showing while Home is gone marks the switch to the second hub.
        waitFor(() -> texts(main).contains("Shop") && !texts(main).contains("Home"));
        click(withText(main, "Settings"));
        waitFor(() -> texts(main).contains("Share the hub"));
        click(withText(main, "Share the hub"));
        waitFor(() -> dialogTexts().contains("Guest"));
        // On hub2 the role picker has no Admin entry, and the User share below is stored with
        // permission 20.
        assertFalse(dialogTexts().contains("Admin"));
        click(inDialog("Cancel"));
        code = share(main, "User");
        assertEquals(20, cloud.settings("hub2").getAsJsonObject("sharecodes").getAsJsonObject(code).get("permission").getAsInt());
    }

    /** Opens push (1), SMS (2) or call (3) of the contact in that row, flips the first switch, goes back. */
    static void flip(MainActivity main, int row, int type) {
        ListView list = in(main, ContactsFragment.class, R.id.contacts_list);
        // The type is one-based: 1 picks buttons[0] (push), 2 SMS and 3 call.
        int[] buttons = {R.id.contact_item_push, R.id.contact_item_sms, R.id.contact_item_call};
        click(list.getChildAt(row).findViewById(buttons[type - 1]));
        View smska = in(main, ChoosePushFragment.class, R.id.permission_push_smska_layout);
        // The SMS-only layout must be visible when type is 2 and hidden for push and call.
        assertEquals(type == 2, smska.getVisibility() == View.VISIBLE);
        click(in(main, ChoosePushFragment.class, R.id.permission_push_sys_switch));
        click(in(main, ChoosePushFragment.class, R.id.common_bar_back));
    }

    /**
     * Reads one contact's boolean flag from the named list in hub1's stored settings. It throws if
     * the entry or the flag is missing.
     */
    boolean flag(String list, int index, String flag) {
        return cloud.settings("hub1").getAsJsonArray(list).get(index).getAsJsonObject().get(flag).getAsBoolean();
    }

    @Test
    public void contactSwitchesAreSavedOnReturn() {
        MainActivity main = open("alice", "alice123", "Emergency contacts");
        waitFor(() -> texts(main).containsAll(Arrays.asList("alice", "Neighbour")));
        flip(main, 0, 1);
        // The push flip on the first device contact must turn push_sys off.
        waitFor(() -> !flag("devicecontacts", 0, "push_sys"));
        flip(main, 0, 2);
        waitFor(() -> flag("devicecontacts", 0, "sms_sys"));
        ListView list = in(main, ContactsFragment.class, R.id.contacts_list);
        // The second row has no push button; that row is usercontacts entry 0 in the call flip
        // below.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.contact_item_push).getVisibility());
        flip(main, 1, 3);
        waitFor(() -> flag("usercontacts", 0, "call_sys"));
        // None of the flips touch push_sos, so it must still be true.
        assertTrue(flag("devicecontacts", 0, "push_sos"));
    }

    @Test
    public void contactIdIsSavedWithTheChosenZoneAndNeedsFourCharacters() {
        MainActivity main = open("alice", "alice123", "Contact ID");
        TextView zone = in(main, ContactIdFragment.class, R.id.phone_zone);
        waitFor(() -> "+49".contentEquals(zone.getText()));
        // Three characters, one short of the required four, so saving brings up the length error.
        type(main, R.id.contact_id, "12a");
        type(main, R.id.phone_text, "0301234567");
        click(in(main, ContactIdFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> dialogTexts().contains("The account code needs 4 characters"));
        click(inDialog("OK"));
        // A raw ACTION_UP touch on the zone text opens the country code list, where +33 is then
        // chosen.
        zone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        click((View) withText(main, "+33"));
        assertEquals("+33", zone.getText().toString());
        type(main, R.id.contact_id, "12ab");
        click(in(main, ContactIdFragment.class, R.id.contactid_switch));
        click(in(main, ContactIdFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> dialogTexts().contains("Success") && !main.isCommonFragmentExist(ContactIdFragment.class.getName()));
        JsonObject cid = cloud.settings("hub1").getAsJsonObject("cid");
        // The typed code 12ab comes back upper-cased as 12AB.
        assertEquals("12AB", cid.get("contactidcode").getAsString());
        assertEquals("+33", cid.get("countrycode").getAsString());
        assertEquals("0301234567", cid.get("phone").getAsString());
        assertTrue(cid.get("enable").getAsBoolean());
    }

    @Test
    public void contactIdClosedBeforeTheCloudAnswersOpensAgain() {
        MainActivity main = open("alice", "alice123", "Contact ID");
        TextView zone = in(main, ContactIdFragment.class, R.id.phone_zone);
        waitFor(() -> "+49".contentEquals(zone.getText()));
        click(in(main, ContactIdFragment.class, R.id.common_bar_back));
        // Holding the stand-in's lock keeps the cloud from answering until the loader has timed out
        // and the screen is closed.
        synchronized (cloud) {
            click(withText(main, "Contact ID"));
            idleFor(20 * 1000);
            click(in(main, ContactIdFragment.class, R.id.common_bar_back));
        }
        // Reopened after the lock is released, the screen must load again and show +49 once the
        // cloud answers.
        click(withText(main, "Contact ID"));
        TextView again = in(main, ContactIdFragment.class, R.id.phone_zone);
        waitFor(() -> "+49".contentEquals(again.getText()));
    }

    @Test
    public void homeArmZonesAndEntryDelayAreSaved() {
        MainActivity main = open("alice", "alice123", "Home arm");
        waitFor(() -> texts(main).containsAll(Arrays.asList("Door sensors", "Front door", "Back door", "30 s")));
        // Each click lands on the row holding the sensor's name, which toggles that sensor's home
        // arm.
        click((View) withText(main, "Front door").getParent());
        click((View) withText(main, "Back door").getParent());
        click(main.findViewById(R.id.entry_delay_time));
        click(inDialog("60 s"));
        waitFor(() -> texts(main).contains("60 s"));
        click(main.findViewById(R.id.definehomearm_confirm));
        waitFor(() -> dialogTexts().contains("Success"));
        JsonObject hub = cloud.settings("hub1");
        assertEquals(60, hub.get("entrydelay").getAsInt());
        // Expected states: front door true, back door false, and the first plugin of the second
        // category false.
        assertEquals("[true, false, false]", Arrays.toString(new boolean[]{homeArm(hub, 0, 0), homeArm(hub, 0, 1), homeArm(hub, 1, 0)}));
    }

    /**
     * Follows homearm[category].plugins[plugin].homearm in the stored hub settings.
     */
    static boolean homeArm(JsonObject hub, int category, int plugin) {
        return hub.getAsJsonArray("homearm").get(category).getAsJsonObject().getAsJsonArray("plugins")
                .get(plugin).getAsJsonObject().get("homearm").getAsBoolean();
    }

    @Test
    public void messageLanguageIsSaved() {
        MainActivity main = open("alice", "alice123", "Message language");
        waitFor(() -> texts(main).contains("English"));
        click(main.findViewById(R.id.change_message_type));
        click(inDialog("Deutsch"));
        // The bar's left item saves the choice, and on success the language screen closes.
        click(main.findViewById(R.id.common_bar_left));
        waitFor(() -> dialogTexts().contains("Success"));
        assertEquals("de", cloud.settings("hub1").get("lang").getAsString());
        assertFalse(main.isCommonFragmentExist(ChangeMessageFragment.class.getName()));
    }

    @Test
    public void addAccessoryRowAsksForTheAccessorysCode() {
        MainActivity main = open("alice", "alice123", "Add an accessory");
        // Only opening the row is checked: the add-accessory fragment must be present.
        assertTrue(main.isCommonFragmentExist(com.syvazo.module.settting.ui.AddAccessoryFragment.class.getName()));
    }
}
