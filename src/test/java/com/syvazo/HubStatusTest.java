/*
 * Drives the hub status screen as alice. One case opens it from "Hub status", checks the detail
 * fragment for the Wi-Fi name, address, power source, battery level and SIM error, then taps the
 * SIM row and expects IMEI, IMSI and PIN details. The other puts the cloud in maintenance first
 * and expects the loading fragment to leave while the detail screen stays, with no SIM number
 * shown.
 */
package com.syvazo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.burg.protect.R;
import com.syvazo.module.main.view.DeviceStatusDetailFragment;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HubStatusTest extends AppHarness {

    @Test
    public void wrongSimShowsItsDetailsFromTheCloudOnTap() {
        MainActivity main = HomeTest.home("alice", "alice123");
        click(withText(main, "Hub status"));
        waitFor(() -> main.isCommonFragmentExist(DeviceStatusDetailFragment.class.getName()));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Hub status", "HomeWifi", "192.0.2.10",
                "On mains power", "100%", "SIM card error")));
        // IMEI is absent before the tap, so its later appearance can only come from tapping the
        // SIM row.
        assertFalse(shown.contains("IMEI"));
        click(main.findViewById(R.id.sim_status_text));
        waitFor(() -> texts(main).containsAll(Arrays.asList("IMEI", "356938035643809",
                "IMSI", "460001234567890", "PIN", "PIN required")));
    }

    @Test
    public void simDetailsWhileTheCloudIsDownCloseTheLoader() {
        MainActivity main = HomeTest.home("alice", "alice123");
        cloud.setMaintenance(true);
        click(withText(main, "Hub status"));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.loading_container) == null);
        assertTrue(main.isCommonFragmentExist(DeviceStatusDetailFragment.class.getName()));
        assertFalse(texts(main).contains("356938035643809"));
    }
}
