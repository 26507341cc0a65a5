/*
 * Keeps one static reference to the running application so that static helpers such as
 * getAppContext can reach a context. It records each activity from creation to destruction through
 * lifecycle callbacks, so finishAll can close them all. It also starts the camera network SDK with
 * a disconnect callback that turns a dropped login into an EventBus event.
 */
package com.syvazo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.app.video.ipc.DeviceLoginInfo;
import com.company.NetSDK.CB_fDisConnect;
import com.company.NetSDK.INetSDK;
import com.github.sahasbhop.apngview.ApngImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the app context to code that has none, and knows its open activities so
 * that the app can be ended as a whole.
 */
public class SyvaZoApplication extends Application {
    /**
     * Set only in onCreate. Until then getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    private static SyvaZoApplication instance;
    /**
     * Holds the activities in creation order. It is filled and emptied only on the main thread, by
     * the callbacks registered below.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApngImageLoader.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation and removed at destruction, so the list holds exactly the
                // activities that are not yet destroyed.
                activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open activity. */
    public void finishAll() {
        // The loop runs over a copy, so any removal made by onActivityDestroyed while the loop
        // runs cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static SyvaZoApplication getInstance() {
        return instance;
    }

    /** Starts the camera SDKs; a camera login that drops is posted as DeviceLoginInfo. */
    public static void initIPCSDK() {
        INetSDK.Init(new CB_fDisConnect() {
            @Override
            public void invoke(long lLoginID, String pchDVRIP, int nDVRPort) {
                // The callback runs on the SDK's thread. Subscribers get the login handle, address
                // and port of the dropped device and choose their own thread through EventBus.
                EventBus.getDefault().post(new DeviceLoginInfo(lLoginID, pchDVRIP, nDVRPort));
            }
        });
    }
}
