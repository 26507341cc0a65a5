/*
 * Splash screen that shows the app version, prepares local storage, asks for runtime permissions
 * once and then starts MainActivity. The granted and the denied permission callbacks both run the
 * same initData, which starts the SDK, loads language settings, arms a one-second timer and
 * creates the push channel. The usingLocalLanguage flag picks the exit path: when false, the timer
 * starts MainActivity; when true, the timer does nothing and a LanguageUpdataEvent from EventBus
 * starts it instead. Launch extras holding a cmdtype key are copied into the intent so
 * MainActivity receives them.
 */
package com.syvazo.module.spash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.burg.protect.R;
import com.statusbar.util.StatusBarUtils;
import com.syvazo.SyvaZoApplication;
import com.syvazo.util.AppUtils;
import com.syvazo.util.LanguageManager;
import com.syvazo.util.LocalStorage;
import com.syvazo.util.Logger;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.push.PushUtil;
import com.syvazo.ui.LocalTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpashActivity extends Activity {
    private String TAG = getClass().getSimpleName();
    private final int splashDelayMillis = 1000;
    /**
     * Built in onCreate and used only by goToMainActivity, so both exit paths depend on onCreate
     * having run first.
     */
    Intent launchIntent;
    @BindView(R.id.app_version)
    LocalTextView appVersion;

    public SpashActivity() {
    }

    /**
     * Chooses which exit path starts MainActivity; it is set only when no language list is
     * available after loading.
     */
    private boolean usingLocalLanguage = false;
    private boolean permissionsRequested = false;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        ButterKnife.bind(this);
        appVersion.setLocalText("v" + AppUtils.getVersion(this));

        // Registered here and unregistered in onDestroy, so the language event is received only
        // while this activity exists.
        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusBarColor(this, Color.BLACK, false);
        launchIntent = new Intent(this, MainActivity.class);
        // Extras are forwarded only when they contain cmdtype; any other launch starts
        // MainActivity with a plain intent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("cmdtype")) {
                Log.d("Main", "spash: not null ");
                launchIntent.putExtras(getIntent().getExtras());
            }
        }
        initDatabase();
    }

    private void initDatabase() {
        try {
            // A failure is logged and swallowed, so the splash flow continues even if the
            // LocalStorage constructor throws.
            new LocalStorage(SyvaZoApplication.getAppContext());
        } catch (Exception e) {
            Logger.log("DB", "数据库异常: " + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first onStart asks; a return from the background must not start again.
        if (!permissionsRequested) {
            permissionsRequested = true;
            requestPermissions();
        }


    }

    private void initData() {
        initIPCSDK();
        loadLanguageConfig();
        scheduleSplashTimeout();
        createPushChannel();
    }

    private void createPushChannel() {
        PushUtil.createNotificationChannel(this);
    }

    public static void initIPCSDK() {
        SyvaZoApplication.initIPCSDK();
    }

    private void loadLanguageConfig() {
        try {
            long languageTime = LocalStorage.Lum("language_time");
            LanguageManager languageManager = LanguageManager.Share(this, "YOUR_LANGUAGE_APP_KEY");
            // 7days 以內不要去重新加載
            if (languageTime <= 0 || (System.currentTimeMillis() - languageTime) / 1000 >= 7 * 24 * 60 * 60) {
                languageManager.downloadList(false, false);
                LocalStorage.Put("language_time", System.currentTimeMillis());
            }
            // A null or empty list switches to the local config and hands navigation to the
            // language event instead of the timer.
            if (LanguageManager.languageList == null || LanguageManager.languageList.size() <= 0) {
                usingLocalLanguage = true;
                languageManager.readLocalConfig();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent event) {
        Logger.i("language", "finish");
        // Events that arrive while the flag is false are ignored, and the timer handles
        // navigation.
        if (usingLocalLanguage) {
            goToMainActivity();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending callbacks keeps the delayed runnable from starting MainActivity after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void requestPermissions() {
        AndPermission.with(this).runtime()
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        initData();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A denial does not block startup: the app goes on with whatever
                        // permissions were granted.
                        initData();
                    }
                })
                .start();
    }

    private void scheduleSplashTimeout() {
        // The flag is checked when the runnable fires rather than when it is posted, so the timer
        // follows whatever value the flag holds at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start activity
                if (!usingLocalLanguage) {
                    goToMainActivity();
                }
            }
        }, splashDelayMillis);
    }

    private void goToMainActivity() {

        startActivity(launchIntent);
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }


}
