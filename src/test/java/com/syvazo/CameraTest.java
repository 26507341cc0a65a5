package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.burg.protect.R;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.IPCListCombinationFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CameraTest extends AppHarness {

    /** The cameras of the user's current hub, once every card has settled. */
    static MainActivity cameras(String uid, String password) {
        MainActivity main = HomeTest.home(uid, password);
        click(withText(main, "Cameras"));
        waitFor(() -> main.isCommonFragmentExist(IPCListCombinationFragment.class.getName())
                && !texts(main).contains("Connecting") && texts(main).contains("Online"));
        return main;
    }

    @Test
    public void cardsShowEachCameraAndWhetherItTookItsPassword() {
        MainActivity main = cameras("alice", "alice123");
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Cameras", "Front door", "Online", "Garden", "Wrong password")));
    }
}
