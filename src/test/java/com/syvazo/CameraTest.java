/*
 * UI tests of the camera list: cards that log in to each camera, playing, snapshots, full-screen
 * controls, password prompts, renames and deletes. cameras reaches the list through HomeTest.home
 * and waits until no card says Connecting and some card says Online. card climbs two parents from
 * a title text to its card, and status, icon, play and fullScreen read or drive views inside that
 * card. inDialog acts on the latest dialog Robolectric recorded, so it must follow the click that
 * opened the dialog. Camera state is checked through INetSDK and IPlaySDK queries and through the
 * cloud record that cloudKey reads.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.burg.protect.R;
import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.IPCFullScreenFragment;
import com.syvazo.module.settting.ui.IPCListCombinationFragment;
import com.syvazo.module.settting.ui.ModifyPlugsFragment;
import com.syvazo.stub.CameraCalls;
import com.syvazo.util.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraTest extends AppHarness {

    /** The cameras of the user's current hub, once the cards in view have logged in. */
    static MainActivity cameras(String uid, String password) {
        MainActivity main = HomeTest.home(uid, password);
        click(withText(main, "Cameras"));
        // Requires that no card still says Connecting and that at least one says Online. Other
        // cards may show states such as Wrong password.
        waitFor(() -> main.isCommonFragmentExist(IPCListCombinationFragment.class.getName())
                && !texts(main).contains("Connecting") && texts(main).contains("Online"));
        return main;
    }

    static View card(MainActivity main, String name) {
        // Assumes the title TextView sits exactly two levels below the card root; every card
        // lookup depends on that layout.
        return (View) withText(main, name).getParent().getParent();
    }

    static String status(MainActivity main, String name) {
        return ((TextView) card(main, name).findViewById(R.id.ipc_status)).getText().toString();
    }

    static int icon(MainActivity main, String name) {
        // Asks the Robolectric shadow which drawable resource the icon was created from, so tests
        // can compare resource ids.
        return shadowOf(((ImageView) card(main, name).findViewById(R.id.ipc_loading)).getDrawable()).getCreatedFromResId();
    }

    static void play(MainActivity main, String name) {
        click(card(main, name).findViewById(R.id.ipc_loading));
        // The full-screen button becomes visible only once the card is playing, so its visibility
        // is the readiness signal.
        waitFor(() -> card(main, name).findViewById(R.id.ipc_full_screen).getVisibility() == View.VISIBLE);
    }

    static IPCFullScreenFragment fullScreen(MainActivity main, String name) {
        play(main, name);
        click(card(main, name).findViewById(R.id.ipc_full_screen));
        IPCFullScreenFragment screen = follow(IPCFullScreenFragment.class);
        // The screen must show the camera's name, confirming that follow reached the full screen
        // of this card.
        assertTrue(texts(screen).contains(name));
        return screen;
    }

    /** Types into the shown dialog's field, or taps its button, found by its text. */
    static void inDialog(String button, String typed) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With typed null the method only taps a button. Otherwise it first fills
        // dialog_builder_input, which the dialog must contain.
        if (typed != null) ((TextView) dialog.findViewById(R.id.dialog_builder_input)).setText(typed);
        ArrayList<View> views = new ArrayList<>();
        // Clicks the first view whose text matches. An empty result makes views.get(0) throw
        // IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
        click(views.get(0));
    }

    static String cloudKey(AppHarness test, String id) {
        // Reads the camera's password field from the cloud's stored record for that id.
        return CameraCalls.camera(test.cloud, id).get("password").getAsString();
    }

    @Test
    public void cardsShowEachCameraAndWhetherItTookItsPassword() {
        MainActivity main = cameras("alice", "alice123");
        assertTrue(texts(main).containsAll(Arrays.asList("Cameras", "Front door", "Online", "Garden", "Wrong password")));
        // Garden's card carries the warning icon because its password was refused.
        assertEquals(R.drawable.icon_ipc_warning, icon(main, "Garden"));
    }

    @Test
    public void playAndSnapshotOnACard() throws Exception {
        // The app is given the audio permission before playing.
        shadowOf(app()).grantPermissions("android.permission.RECORD_AUDIO");
        MainActivity main = cameras("bob", "bob123");
        play(main, "Porch");
        // While the stream plays, the card's preview image is hidden.
        assertEquals(View.GONE, card(main, "Porch").findViewById(R.id.ipc_preview).getVisibility());
        click(card(main, "Porch").findViewById(R.id.ipc_list_more));
        click(card(main, "Porch").findViewById(R.id.ipc_control_quick_control_snapshot));
        waitFor(() -> dialogTexts().contains("Save the photo successfully"));
        // The snapshot path comes from the JSON that LocalStorage keeps under the camera id; a
        // non-empty file shows the picture was written.
        File snapshot = new File(new JSONObject(LocalStorage.Str("CAM-PORCH-03")).getString("snapshot"));
        assertTrue(snapshot.length() > 0);
    }

    @Test
    public void refusedCameraLogsInWithTheNewPasswordSavedOnTheCloud() {
        MainActivity main = cameras("alice", "alice123");
        // A wrong password leaves the card at Wrong password and the cloud at garden-old. Only
        // after the camera accepts garden-new does the cloud store it and the card turn Online.
        click(card(main, "Garden").findViewById(R.id.ipc_loading));
        inDialog("Enter the password", null);
        inDialog("Confirm", "garden-typo");
        waitFor(() -> "Wrong password".equals(status(main, "Garden")));
        assertEquals("garden-old", cloudKey(this, "CAM-GARDEN-02"));
        click(card(main, "Garden").findViewById(R.id.ipc_loading));
        inDialog("Enter the password", null);
        inDialog("Confirm", "garden-new");
        waitFor(() -> "Online".equals(status(main, "Garden")) && "garden-new".equals(cloudKey(this, "CAM-GARDEN-02")));
    }

    @Test
    public void factoryKeyMustBeChangedBeforePlaying() {
        MainActivity main = cameras("alice", "alice123");
        assertEquals(R.drawable.icon_ipc_warning, icon(main, "Front door"));
        // Front door shows the warning icon. Tapping it leads through an OK notice to a
        // new-password dialog, and it can play only once the cloud holds front-new and the play
        // icon is back.
        click(card(main, "Front door").findViewById(R.id.ipc_loading));
        inDialog("OK", null);
        inDialog("Confirm", "front-new");
        waitFor(() -> "front-new".equals(cloudKey(this, "CAM-FRONT-01")) && icon(main, "Front door") == R.drawable.icon_ipc_play);
        play(main, "Front door");
    }

    @Test
    public void fullScreenListensAndMovesTheCamera() {
        MainActivity main = cameras("bob", "bob123");
        IPCFullScreenFragment screen = fullScreen(main, "Porch");
        TextView listen = screen.findViewById(R.id.ipc_control_listener);
        click(listen);
        // Listening marks its button with the selected text colour. Porch's full screen offers no
        // Move control, unlike Yard's.
        assertEquals(screen.getResources().getColor(R.color.colorIPCControlIconTextsel), listen.getCurrentTextColor());
        assertFalse(texts(screen).contains("Move"));
        click(screen.findViewById(R.id.common_bar_close));
        assertTrue(screen.isFinishing());

        IPCFullScreenFragment yard = fullScreen(main, "Yard");
        click(withText(yard, "Move"));
        View left = yard.findViewById(R.id.ipc_control_left);
        // A press and release on the left pad must move Yard's first position value to -5.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            left.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
        }
        assertEquals(-5, INetSDK.position("CAM-YARD-04")[0]);
    }

    @Test
    public void droppedLoginClosesTheCameraScreens() {
        MainActivity main = cameras("bob", "bob123");
        IPCFullScreenFragment screen = fullScreen(main, "Porch");
        // dropLogin ends the SDK session; the full screen must then close itself and the card must
        // show Offline.
        INetSDK.dropLogin("CAM-PORCH-03");
        waitFor(() -> screen.isFinishing() && "Offline".equals(status(main, "Porch")));
    }

    static void press(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Runs the main looper for that long on the real clock (the zoom repeats on a timer thread). */
    static void runFor(long millis) {
        // Uses the wall clock, not Robolectric's clock, and keeps running the looper through
        // waitFor until the time has passed.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void cancelledPressOrClosedScreenEndsTalkAndZoom() {
        MainActivity main = cameras("bob", "bob123");
        IPCFullScreenFragment porch = fullScreen(main, "Porch");
        // Holding talk starts a talk session in the SDK. A cancelled press must end it just as a
        // release would.
        click(withText(porch, "Talk"));
        press(porch.findViewById(R.id.ipc_control_speak_btn), MotionEvent.ACTION_DOWN);
        assertTrue(INetSDK.talking("CAM-PORCH-03"));
        press(porch.findViewById(R.id.ipc_control_speak_btn), MotionEvent.ACTION_CANCEL);
        assertFalse(INetSDK.talking("CAM-PORCH-03"));
        click(porch.findViewById(R.id.common_bar_close));

        IPCFullScreenFragment yard = fullScreen(main, "Yard");
        click(withText(yard, "Move"));
        View zoomIn = yard.findViewById(R.id.ipc_control_zoom_in);
        press(zoomIn, MotionEvent.ACTION_DOWN);
        press(zoomIn, MotionEvent.ACTION_CANCEL);
        // After a cancelled press, the zoom value (third position entry) is sampled at 300 ms and
        // again 600 ms later. Equal values mean the repeating zoom stopped.
        runFor(300);
        int zoom = INetSDK.position("CAM-YARD-04")[2];
        runFor(600);
        assertEquals(zoom, INetSDK.position("CAM-YARD-04")[2]);
        press(zoomIn, MotionEvent.ACTION_DOWN);
        // Closing the screen while zoom-in is still held must end the zoom too; 600 ms later the
        // screen must be finishing.
        click(yard.findViewById(R.id.common_bar_close));
        runFor(600);
        assertTrue(yard.isFinishing());
    }

    @Test
    public void droppedLoginReleasesTheFullScreenPlayer() {
        MainActivity main = cameras("bob", "bob123");
        IPCFullScreenFragment screen = fullScreen(main, "Porch");
        click(screen.findViewById(R.id.ipc_control_listener));
        // Counts the sounds playing while listening is on. Once the dropped login closes the
        // screen, exactly one fewer must play.
        int sounds = IPlaySDK.soundsPlaying();
        INetSDK.dropLogin("CAM-PORCH-03");
        waitFor(screen::isFinishing);
        assertEquals(sounds - 1, IPlaySDK.soundsPlaying());
    }

    @Test
    public void thumbnailsPickACard() {
        MainActivity main = cameras("bob", "bob123");
        assertFalse(texts(main).contains("Gate"));
        // ipc_list_min switches to thumbnails. Clicking Gate's thumbnail brings its card into
        // view, where Gate must show Offline and Shed Account locked.
        click(card(main, "Porch").findViewById(R.id.ipc_list_min));
        click((View) withText(main, "Gate").getParent());
        waitFor(() -> texts(main).contains("Gate") && "Offline".equals(status(main, "Gate"))
                && "Account locked".equals(status(main, "Shed")));
    }

    @Test
    public void renameACameraFromItsCard() {
        MainActivity main = cameras("alice", "alice123");
        // Tapping the card's title opens ModifyPlugsFragment. Saving through its left icon must
        // rename the card on screen and in the cloud record.
        click(withText(main, "Front door"));
        ((TextView) in(main, ModifyPlugsFragment.class, R.id.modify_plugs_input)).setText("Main door");
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_left_icon));
        waitFor(() -> !main.isCommonFragmentExist(ModifyPlugsFragment.class.getName()) && texts(main).contains("Main door"));
        assertEquals("Main door", CameraCalls.camera(cloud, "CAM-FRONT-01").get("name").getAsString());
    }

    /** The camera list of the user's current hub, as soon as it shows the named card. */
    static MainActivity listShowing(MainActivity main, String name) {
        // Unlike cameras, this waits only for the named card to appear, not for any login to
        // finish.
        click(withText(main, "Cameras"));
        waitFor(() -> main.isCommonFragmentExist(IPCListCombinationFragment.class.getName()) && texts(main).contains(name));
        return main;
    }

    @Test
    public void aStoredPreviewWithoutItsTimeStillListsAndLogsInTheCameras() {
        MainActivity main = HomeTest.home("bob", "bob123");
        // Stores a preview JSON that has a snapshot path but no time field. The list must still
        // appear, and both cameras must log in.
        LocalStorage.Put("CAM-PORCH-03", "{\"snapshot\":\"/nowhere.jpg\"}");
        listShowing(main, "Porch");
        waitFor(() -> "Online".equals(status(main, "Porch")) && "Online".equals(status(main, "Yard")));
    }

    @Test
    public void deletingACameraWhileTheOthersLogInKeepsTheList() {
        List<Runnable> logins = new ArrayList<>();
        // Collects each AsyncTask's runnable instead of running it, so the logins stay pending
        // until the delete is done. Running them afterwards checks that their results land on the
        // shorter list.
        ShadowPausedAsyncTask.overrideExecutor(logins::add);
        MainActivity main = listShowing(HomeTest.home("bob", "bob123"), "Porch");
        click(withText(main, "Porch"));
        click(withText(main, "Delete"));
        AccessoriesTest.clickDialogOk();
        waitFor(() -> !main.isCommonFragmentExist(ModifyPlugsFragment.class.getName()));
        logins.forEach(Runnable::run);
        waitFor(() -> "Online".equals(status(main, "Yard")) && "Account locked".equals(status(main, "Shed")));
    }

    @Test
    public void reconnectingAnOfflineCameraThatFailsAtOnceShowsItOffline() {
        MainActivity main = cameras("bob", "bob123");
        click(card(main, "Porch").findViewById(R.id.ipc_list_min));
        click((View) withText(main, "Gate").getParent());
        waitFor(() -> "Offline".equals(status(main, "Gate")));
        // Runs each AsyncTask at once on the calling thread, so the reconnect fails within the
        // click itself; Gate must still end up Offline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(card(main, "Gate").findViewById(R.id.ipc_loading));
        waitFor(() -> "Offline".equals(status(main, "Gate")));
    }

    @Test
    public void playingAnotherCameraStopsTheFirstOnesStream() {
        MainActivity main = cameras("bob", "bob123");
        play(main, "Porch");
        play(main, "Yard");
        // Starting Yard must stop Porch's stream: the SDK stream counts become 0 and 1.
        assertEquals(0, INetSDK.streams("CAM-PORCH-03"));
        assertEquals(1, INetSDK.streams("CAM-YARD-04"));
    }

    @Test
    public void leavingTheListClosesTheMovePadOfTheStoppedCamera() {
        MainActivity main = cameras("bob", "bob123");
        play(main, "Yard");
        click(card(main, "Yard").findViewById(R.id.ipc_list_more));
        click(card(main, "Yard").findViewById(R.id.ipc_control_quick_control_move));
        // Opens the rename page from Yard's title and backs out of it. On returning, the move pad
        // of Yard's stopped card must not be shown.
        click(withText(main, "Yard"));
        click(in(main, ModifyPlugsFragment.class, R.id.common_bar_back));
        waitFor(() -> !main.isCommonFragmentExist(ModifyPlugsFragment.class.getName()));
        assertFalse(card(main, "Yard").findViewById(R.id.ipc_control_move_left).isShown());
    }
}
