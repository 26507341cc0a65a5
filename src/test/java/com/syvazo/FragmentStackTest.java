/*
 * Tests MainActivity's fragment stack with small Screen fragments that record their callbacks.
 * Screen shows its class name, answers back presses with keepOnBack, and counts onFinishAnim and
 * initListener calls. Second and Third exist only as distinct classes, so the stack can be
 * searched by class name. Each test adds fragments, runs the looper with idle or idleFor, then
 * checks the stack, the loading container or the latest dialog.
 */
package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FragmentStackTest extends AppHarness {

    public static class Screen extends BaseFragment {
        /**
         * The value onBackPressed returns. Set true, the screen stays on the stack when back
         * reaches it, as backGoesToTheTopScreen checks.
         */
        boolean keepOnBack;
        int finishedAnims;
        int listenerInits;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            view.setText(getClass().getSimpleName());
            return view;
        }

        @Override
        public boolean onBackPressed() {
            return keepOnBack;
        }

        @Override
        public void onFinishAnim() {
            finishedAnims++;
        }

        @Override
        public void initListener() {
            listenerInits++;
        }
    }

    public static class Second extends Screen {
    }

    public static class Third extends Screen {
    }

    static Object loader(MainActivity main) {
        // Loaders live in their own container, so they are looked up by container id rather than
        // through the common fragment checks.
        return main.getSupportFragmentManager().findFragmentById(com.burg.protect.R.id.loading_container);
    }

    @Test
    public void addRemoveToAndExist() {
        MainActivity main = launch();
        main.addCommonFragment(new Screen());
        main.addCommonFragment(new Second());
        main.addCommonFragment(new Third());
        idle();
        assertTrue(main.isCommonFragmentExist(Second.class.getName()));
        // isFragmentExit takes the simple name "Third", while isCommonFragmentExist takes the full
        // class name.
        assertTrue(main.isFragmentExit("Third"));
        // Removes every fragment above Screen: Second and Third go, while Screen and the
        // WelcomeFragment from launch remain.
        main.removeToFragment(Screen.class.getName());
        idle();
        assertFalse(main.isCommonFragmentExist(Second.class.getName()));
        assertFalse(main.isCommonFragmentExist(Third.class.getName()));
        assertTrue(main.isCommonFragmentExist(WelcomeFragment.class.getName()));
        withText(main, "Screen");
    }

    @Test
    public void backGoesToTheTopScreen() {
        MainActivity main = launch();
        Screen kept = new Screen();
        kept.keepOnBack = true;
        main.addCommonFragment(kept);
        Second second = new Second();
        main.addCommonFragment(second);
        idle();
        // The first back reaches Second on top, which returns false and is removed. The second
        // back reaches kept, which returns true and stays.
        main.onBackPressed();
        idle();
        assertFalse(main.isCommonFragmentExist(Second.class.getName()));
        main.onBackPressed();
        idle();
        assertTrue(main.isCommonFragmentExist(Screen.class.getName()));
    }

    @Test
    public void backClosesOnlyALoaderThatAllowsIt() {
        MainActivity main = launch();
        // The plain loader ignores back, while the WithBack variant is closed by it.
        main.showTimeOutLoadinFramgment();
        idle();
        main.onBackPressed();
        idle();
        assertTrue(main.isCommonFragmentExist(WelcomeFragment.class.getName()));
        assertNotNull(loader(main));
        main.showTimeOutLoadinFramgmentWithBack();
        idle();
        main.onBackPressed();
        idle();
        assertNull(loader(main));
    }

    @Test
    public void timedOutErrorLoaderClosesAndShowsTheErrorDialog() {
        MainActivity main = launch();
        main.showTimeOutLoadinFramgmentWithErrorAlert();
        idle();
        // After 20 seconds of looper time, the error loader must have removed itself and shown a
        // dialog.
        idleFor(20000);
        assertNull(loader(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondErrorDialogReplacesTheFirst() {
        MainActivity main = launch();
        Screen screen = new Screen();
        main.addCommonFragment(screen);
        idle();
        screen.showErrorToast();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showErrorToast();
        idle();
        // The second showErrorToast must open a new dialog and close the first.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enterAnimationCallsOnFinishAnim() {
        MainActivity main = launch();
        Screen screen = new Screen();
        main.addCommonFragment(screen);
        idleFor(1000);
        // The enter animation calls onFinishAnim once, and removing the screen must not call it
        // again.
        assertEquals(1, screen.finishedAnims);
        screen.removeSelf();
        idleFor(1000);
        assertEquals(1, screen.finishedAnims);
    }

    @Test
    public void initHooksRunOnceTheViewIsCreated() {
        MainActivity main = launch();
        Screen screen = new Screen();
        main.addCommonFragment(screen);
        idle();
        // initListener must run exactly once after the view is created.
        assertEquals(1, screen.listenerInits);
    }
}
