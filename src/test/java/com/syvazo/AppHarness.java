package com.syvazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.spash.SpashActivity;
import com.syvazo.stub.CloudStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test harness: starts the stand-ins, launches the app from its launcher as Android would,
 * finds views by text, clicks, and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};
    protected CloudStub cloud;

    @Before
    public void startStandIns() throws Exception {
        cloud = CloudStub.start();
        cloud.reset();
        newProcess();
    }

    @After
    public void idleAfter() {
        idle();
    }

    /** Forgets what the app kept in memory, as a new process would. */
    public static void newProcess() throws Exception {
        reset("com.syvazo.util.UserManager", "instance", null);
        reset("com.syvazo.util.LanguageManager", "languageList", null);
        reset("com.syvazo.util.LanguageManager", "instance", null);
        reset("com.syvazo.api.ApiClient", "api", null);
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        reset("com.tuya.smart.sdk.TuyaUser", "instance", null);
    }

    private static void reset(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock going on as the real one does, until the condition holds
     * (the stand-ins answer on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(20);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches SpashActivity with its permissions granted and follows it to MainActivity. */
    public static MainActivity launch() {
        return launch(new Intent(app(), SpashActivity.class));
    }

    public static MainActivity launch(Intent intent) {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SpashActivity.class, intent).setup();
        return follow(MainActivity.class);
    }

    /** Starts the activity that the app last asked to start, which must be of that class. */
    public static <T extends Activity> T follow(Class<T> type) {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The shown texts of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** The texts of the dialog shown last, or an empty list when it is closed. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts, null);
        return texts;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static View withText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), v -> {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        });
        if (found.isEmpty()) throw new AssertionError("no view shows '" + text + "' in " + texts(activity));
        return found.get(found.size() - 1);
    }

    private static void collect(View view, List<String> texts, java.util.function.Consumer<View> each) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (each != null) each.accept(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, each);
            }
        }
    }

    /** A tap: it goes to the view, to its list's item click, or to its nearest clickable parent. */
    public static void click(View view) {
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            idle();
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The view of the dialog shown last that shows that text. */
    public static View inDialog(String text) {
        List<View> found = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        collect(dialog.getWindow().getDecorView(), new ArrayList<>(), v -> {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        });
        if (found.isEmpty()) throw new AssertionError("no dialog view shows '" + text + "' in " + dialogTexts());
        return found.get(0);
    }

    /** The view of that id on the screen of that class (screens share the common bar's ids). */
    public static <T extends View> T in(MainActivity main, Class<?> screen, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(screen.getName()).getView().findViewById(id);
    }
}
