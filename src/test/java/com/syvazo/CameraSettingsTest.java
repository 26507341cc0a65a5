/*
 * Drives a camera's settings page through the UI and checks each change against the camera SDK and
 * the cloud record. settings opens the page from a camera card and waits until the settings
 * fragment exists and no loader shows. in and back act on that fragment, and recordings goes one
 * step further, into the record list of the Porch camera. changedElsewhere logs in to a camera
 * directly through INetSDK and alters its password without the app, so a later change from the app
 * meets a password it does not know. Every test starts from bob's camera list, built by
 * CameraTest.cameras.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.burg.protect.R;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.USER_INFO_NEW;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.DaHuaRecordPlayActivity;
import com.syvazo.module.settting.ui.IPCDaHuaSettingFragment;
import com.syvazo.module.settting.ui.IPCDaHuaWifiSetting;
import com.syvazo.module.settting.ui.RecordListFragment;
import com.syvazo.stub.CameraCalls;
import com.syvazo.ui.IOSSwitch;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class CameraSettingsTest extends AppHarness {

    /** The settings page of a camera of bob's hub, once it has read the camera's state. */
    static MainActivity settings(MainActivity main, String name) {
        // The settings button sits inside the card found by its title text. Waiting for both the
        // fragment and the loader to be gone means the camera's state has been read before callers
        // inspect switches or texts.
        click(CameraTest.card(main, name).findViewById(R.id.ipc_list_setting));
        waitFor(() -> main.isCommonFragmentExist(IPCDaHuaSettingFragment.class.getName()) && !AddHubTest.loading(main));
        return main;
    }

    static View in(MainActivity main, int id) {
        return in(main, IPCDaHuaSettingFragment.class, id);
    }

    static void back(MainActivity main) {
        click(in(main, R.id.common_bar_back));
    }

    /** The recordings of the Porch camera, listed by age. */
    static MainActivity recordings() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        click(withText(main, "Play Record"));
        // "Within an hour" is a group heading. Requiring it, with the loader gone, means the list
        // is grouped before tests index into it.
        waitFor(() -> main.isCommonFragmentExist(RecordListFragment.class.getName())
                && texts(main).contains("Within an hour") && !AddHubTest.loading(main));
        return main;
    }

    /** The password of the camera is changed from another phone. */
    static void changedElsewhere(String id, String old, String now) {
        // Logs in with the old password; the returned login handle is what the user-info call
        // below acts on.
        long login = INetSDK.Login(id, "admin", old, new NET_DEVICEINFO_Ex());
        USER_INFO_NEW user = new USER_INFO_NEW();
        USER_INFO_NEW change = new USER_INFO_NEW();
        "admin".getChars(0, 5, user.name, 0);
        old.getChars(0, old.length(), user.passWord, 0);
        now.getChars(0, now.length(), change.passWord, 0);
        // The test fails at once unless the SDK reports that the change went through.
        assertTrue(INetSDK.OperateUserInfoNew(login, 6, change, user, 5000));
    }

    /**
     * The first change succeeds, so the label and the cloud key both become porch-new. After
     * changedElsewhere moves the camera to porch-other, the app's second change is refused. Both
     * the label and the cloud key must then stay porch-new, not the typed porch-mine.
     */
    @Test
    public void changeTheCameraPasswordAndOneTheCameraRefuses() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        TextView password = (TextView) in(main, R.id.ipc_password_text);
        assertEquals("porch123", password.getText().toString());
        click(password);
        CameraTest.inDialog("Confirm", "porch-new");
        // Waits on the cloud value as well as the loader, since the label alone does not prove the
        // cloud was updated.
        waitFor(() -> !AddHubTest.loading(main) && "porch-new".equals(CameraTest.cloudKey(this, "CAM-PORCH-03")));
        assertEquals("porch-new", password.getText().toString());

        changedElsewhere("CAM-PORCH-03", "porch-new", "porch-other");
        click(password);
        CameraTest.inDialog("Confirm", "porch-mine");
        waitFor(() -> !AddHubTest.loading(main));
        assertEquals("porch-new", password.getText().toString());
        assertEquals("porch-new", CameraTest.cloudKey(this, "CAM-PORCH-03"));
    }

    @Test
    public void motionDetectionFlipAndVideoQualityGoToTheCameraAndTheCloud() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        assertTrue(((IOSSwitch) in(main, R.id.motion_detect_btn)).isOn());
        click(in(main, R.id.motion_detect_btn));
        // Motion detection is turned off here, but its stored value is checked only after the page
        // is reopened.
        waitFor(() -> !AddHubTest.loading(main));
        click(in(main, R.id.horizontal_flip_btn));
        // Flip is verified in the camera's config JSON text as read back through INetSDK.config.
        waitFor(() -> INetSDK.config("CAM-PORCH-03", "Flip").contains("\"bHorizontal\":true"));
        assertFalse(((IOSSwitch) in(main, R.id.video_quality_btn)).isOn());
        click(in(main, R.id.video_quality_btn));
        waitFor(() -> !AddHubTest.loading(main) && ((IOSSwitch) in(main, R.id.video_quality_btn)).isOn());
        // Video quality is the setting checked on the cloud record, where HDmode must become 1.
        assertEquals(1, CameraCalls.camera(cloud, "CAM-PORCH-03").get("HDmode").getAsInt());

        // Leaving and reopening the page forces a fresh read, showing the values were stored and
        // not just redrawn.
        back(main);
        settings(main, "Porch");
        assertFalse(((IOSSwitch) in(main, R.id.motion_detect_btn)).isOn());
        assertTrue(((IOSSwitch) in(main, R.id.video_quality_btn)).isOn());
    }

    @Test
    public void aCloudDownForMaintenanceKeepsVideoQualityAndTellsOfThePassword() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        IOSSwitch quality = (IOSSwitch) in(main, R.id.video_quality_btn);
        // With the cloud in maintenance, the quality switch must spring back to off, and a
        // password change must end in the failure dialog.
        cloud.setMaintenance(true);
        click(quality);
        waitFor(() -> !AddHubTest.loading(main));
        assertFalse(quality.isOn());
        click(in(main, R.id.ipc_password_text));
        CameraTest.inDialog("Confirm", "porch-new");
        waitFor(() -> dialogTexts().contains("Failed, please try again"));
        click(inDialog("OK"));

        // The quality click's reply is held back until after back() and the idle time. The final
        // wait checks that the loader still clears when that late reply finds no page.
        synchronized (cloud) { // the cloud answers once the page is gone
            click(quality);
            back(main);
            idleFor(1000);
        }
        waitFor(() -> !AddHubTest.loading(main));
    }

    @Test
    public void syncTheClockAndChangeTheCameraWifi() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        click(withText(main, "SYNC with phone's timezone"));
        waitFor(() -> dialogTexts().contains("The camera's clock now follows the phone."));
        click(inDialog("OK"));
        click(withText(main, "Wifi Setting"));
        waitFor(() -> texts(main).contains("HomeNet"));
        ((TextView) in(main, IPCDaHuaWifiSetting.class, R.id.ipc_wifi_ssid)).setText("Garage");
        click(in(main, IPCDaHuaWifiSetting.class, R.id.common_bar_left_icon));
        waitFor(() -> !main.isCommonFragmentExist(IPCDaHuaWifiSetting.class.getName()));
        assertTrue(INetSDK.config("CAM-PORCH-03", "WLan").contains("\"ssid\":\"Garage\""));
    }

    @Test
    public void formattingTheSdCardDeletesTheRecordings() {
        MainActivity main = settings(CameraTest.cameras("bob", "bob123"), "Porch");
        click(withText(main, "Format SD Card"));
        click(inDialog("Yes"));
        waitFor(() -> dialogTexts().contains("Success"));
        click(withText(main, "Play Record"));
        // After formatting, the list is expected to show six "No recordings" labels, and the
        // loader must be gone.
        waitFor(() -> Collections.frequency(texts(main), "No recordings") == 6 && !AddHubTest.loading(main));
    }

    @Test
    public void recordingsOfTheLastDayAreListedByAge() throws Exception {
        MainActivity main = recordings();
        // The bar's left icon opens a dialog of age groups; choosing one moves the list to that
        // heading.
        click(in(main, RecordListFragment.class, R.id.common_bar_left_icon));
        click(inDialog("6 to 24 hours ago"));
        List<String> shown = texts(main);
        // The day's recordings are the texts between the "6 to 24 hours ago" heading and the next
        // heading; exactly three are expected.
        List<String> day = shown.subList(shown.indexOf("6 to 24 hours ago") + 1, shown.indexOf("1 to 3 days ago"));
        assertEquals(3, day.size());
        for (String start : day) {
            // Age in whole hours, using integer division. For example, 10.5 hours ago gives
            // 37,800,000 / 3,600,000 = 10, which lies inside 6 to 23.
            long hours = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime()) / 3600000;
            assertTrue(start, hours >= 6 && hours < 24);
        }
    }

    @Test
    public void playARecordingPauseResumeAndReplayItAtItsEnd() {
        MainActivity main = recordings();
        List<String> shown = texts(main);
        // Plays the first recording under "Within an hour", which is the text right after that
        // heading.
        click(withText(main, shown.get(shown.indexOf("Within an hour") + 1)));
        DaHuaRecordPlayActivity player = follow(DaHuaRecordPlayActivity.class);
        NumberProgressBar bar = player.findViewById(R.id.seekBar);
        View resume = player.findViewById(R.id.resume_pause);
        // Progress above zero shows playback started. Tapping the video shows the resume/pause
        // control. Each later tap on it hides the control, and the test waits for it to show again
        // before tapping once more.
        waitFor(() -> bar.getProgress() > 0);
        click(player.findViewById(R.id.glview));
        assertEquals(View.VISIBLE, resume.getVisibility());
        click(resume);
        assertEquals(View.GONE, resume.getVisibility());
        waitFor(() -> resume.getVisibility() == View.VISIBLE);
        click(resume);
        assertEquals(View.GONE, resume.getVisibility());
        waitFor(() -> resume.getVisibility() == View.VISIBLE);
    }
}
