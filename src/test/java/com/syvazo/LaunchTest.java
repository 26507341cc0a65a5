/*
 * Starts the app from its splash activity under Robolectric. With permissions granted, the splash
 * shows its version, finishes and hands over to the main activity's welcome screen. With them
 * refused, the permission activity gets denials and the welcome screen still follows. A third case
 * checks that a language pack stored during one start supplies the text of a fresh process.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.burg.protect.R;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.spash.SpashActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class LaunchTest extends AppHarness {

    @Test
    public void splashShowsVersionThenWelcomeScreen() {
        // Granting every permission up front lets the splash move straight on, without the
        // permission activity.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        ActivityController<SpashActivity> splash = Robolectric.buildActivity(SpashActivity.class).setup();
        assertEquals("v1.0.0", ((TextView) splash.get().findViewById(R.id.app_version)).getText().toString());
        MainActivity main = follow(MainActivity.class);
        assertTrue(splash.get().isFinishing());
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("Welcome", "Log in", "Add a hub")));
    }

    @Test
    public void refusedPermissionStillReachesWelcomeScreen() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        Robolectric.buildActivity(SpashActivity.class).setup();
        PermissionActivity ask = follow(PermissionActivity.class);
        int[] refused = new int[PERMISSIONS.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Request code 1 is answered with a denial for each permission, as if the user refused
        // them all.
        ask.onRequestPermissionsResult(1, PERMISSIONS, refused);
        MainActivity main = follow(MainActivity.class);
        withText(main, "Log in");
    }

    @Test
    public void languagePackFetchedAtOneStartIsShownAtTheNext() throws Exception {
        Locale before = Locale.getDefault();
        // The default locale belongs to the whole JVM, so the finally block restores the earlier
        // one for later tests.
        Locale.setDefault(Locale.GERMAN);
        try {
            withText(launch(), "Log in");
            // A call left from an earlier test in this sandbox may store another pack first.
            waitFor(() -> String.valueOf(com.syvazo.util.LocalStorage.SGet("language_pack")).contains("Anmelden"));
            // Only the pack stored by the first start can give the German text seen after this
            // restart.
            newProcess();
            withText(launch(), "Anmelden");
        } finally {
            Locale.setDefault(before);
        }
    }
}
