package com.syvazo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.burg.protect.R;
import com.syvazo.module.main.view.DeviceStatusDetailFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.other.AgreementFragment;
import com.syvazo.util.UserManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HubStatusTest extends AppHarness {

    @Test
    public void wrongSimShowsItsDetailsFromTheCloudOnTap() {
        MainActivity main = AccountTest.logIn("alice", "alice123");
        AccountTest.terms(main).accept();
        waitFor(() -> !main.isCommonFragmentExist(AgreementFragment.class.getName()));
        UserManager.getInstance().getAllData();
        waitFor(() -> UserManager.getInstance().getMultiDataEntry() != null);
        main.addCommonFragment(DeviceStatusDetailFragment.newInstance());
        idle();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Hub status", "HomeWifi", "192.0.2.10",
                "On mains power", "100%", "SIM card error")));
        assertFalse(shown.contains("IMEI"));
        click(main.findViewById(R.id.sim_status_text));
        waitFor(() -> texts(main).containsAll(Arrays.asList("IMEI", "356938035643809",
                "IMSI", "460001234567890", "PIN", "PIN required")));
    }
}
