/*
 * Shows one camera's live picture full screen and lets the user take snapshots, listen, talk, pan,
 * zoom and change camera settings. onCreate rebuilds an IPCData from the intent extras, and
 * connectIPC starts a PlayerController bound to the SurfaceView; the player callbacks only dismiss
 * the loading dialog and take one automatic snapshot. Device SDK callbacks arrive through the
 * implemented listeners: receiveDeviceStatus starts stream and parameter setup once connected,
 * callBack_getParam stores flip, wifi-list and motion replies, and callBack_setParam answers each
 * write. Settings actions send parameter writes on worker threads, and a single progressDialog
 * field is shown by whichever action is pending and dismissed by its acknowledgement. EventBus
 * events close the screen or report snapshot results.
 */
package com.syvazo.module.settting.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.burg.protect.R;
import com.statusbar.util.StatusBarUtils;
import com.app.video.ipc.DeviceLoginInfo;
import com.syvazo.util.IpUtils;
import com.syvazo.util.Logger;
import com.syvazo.util.QrCodeUtils;
import com.syvazo.util.StringUtils;
import com.codec.HexCodec;
import com.syvazo.model.IPCData;
import com.syvazo.model.IPCEvent;
import com.syvazo.model.IPCSnapSuccess;
import com.syvazo.model.IPCStatueEvent;
import com.syvazo.module.settting.adapter.DaHuaGalleryAdapter;
import com.syvazo.player.DaHuaPlayer;
import com.syvazo.player.PlayerCallBack;
import com.syvazo.player.PlayerController;
import com.syvazo.player.PlayerParams;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyViewFlipper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.rinfonchan.rinfon_annotations.annotations.Safer;
import com.trello.rxlifecycle.components.RxActivity;

import hsl.p2pipcam.activity.BridgeService;
import hsl.p2pipcam.activity.DeviceStatusListener;
import hsl.p2pipcam.activity.PlayListener;
import hsl.p2pipcam.activity.SettingsListener;
import hsl.p2pipcam.nativecaller.DeviceSDK;
import hsl.p2pipcam.nativecaller.NativeCaller;
import hsl.p2pipcam.util.AudioPlayer;
import hsl.p2pipcam.util.CustomAudioRecorder;
import hsl.p2pipcam.util.CustomBuffer;
import hsl.p2pipcam.util.CustomBufferData;
import hsl.p2pipcam.util.CustomBufferHead;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Device status, playback data, parameter replies and recorded talk audio all reach this activity
 * through the interfaces it implements. Several of these callbacks compare their handle with
 * deviceHandle before they touch shared fields.
 */
public class IPCFullScreenFragment extends RxActivity implements Renderer.Callback, DeviceStatusListener, PlayListener, SettingsListener, CustomAudioRecorder.AudioRecordResult {
    @BindView(R.id.ipc_control_flipper)
    MyViewFlipper ipcControlFlipper;

    @BindView(R.id.ipc_control_snapshot)
    Button ipcControlSnapshot;

    @BindView(R.id.ipc_control_listener)
    Button ipcControlListener;

    @BindView(R.id.ipc_control_speak_btn)
    ImageView ipcControlSpeakBtn;

    @BindView(R.id.ipc_control_move)
    Button ipcControlMove;

    @BindView(R.id.ipc_control_main)
    LinearLayout ipcControlMain;

    @BindView(R.id.ipc_control_speak)
    Button ipcControlSpeak;

    @BindView(R.id.common_bar_title)
    TextView commonBarTitle;

    @BindView(R.id.ipc_glview)
    SurfaceView glView;


    private Unbinder unbinder;

    /**
     * Built once in onCreate from the intent extras. Its capability flags decide which control
     * buttons refreshControls shows, and its login handle identifies this camera in
     * DeviceLoginInfo events.
     */
    private IPCData ipcData;

    /**
     * Shared by connecting, time sync, wifi, SD format and motion detect. Whichever action runs
     * last stores its dialog here, and the callback that ends that action dismisses it and sets
     * the field to null, so later dismiss paths skip it.
     */
    private ProgressDialog progressDialog;

    /**
     * Null before connectIPC and after toClose, so the paths that check it do nothing once the
     * screen is closing.
     */
    private PlayerController player;

    /**
     * Whether audio monitoring is on. toListener flips it after starting or stopping the audio,
     * and the Play Record cell clears it when it stops the audio.
     */
    private boolean listening;

    /**
     * Stays true until the first automatic snapshot is requested, from either onPlaying or
     * initComplete, so each screen takes at most one automatic snapshot.
     */
    private boolean initialSnap = true;

    /**
     * Holds the QR image last built by the Show QR Code cell, so that onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    /**
     * Native session handle. Callbacks for other handles are ignored by comparing against it, and
     * retryLogin sets it to -1 when it destroys a session.
     */
    private long deviceHandle;
    private Renderer renderer;
    /**
     * When true, the next parameter phase writes the default device setup instead of reading
     * parameters. retryLogin sets it, and the acknowledgement of the 0x2002 write clears it.
     */
    private boolean firstConnection;
    private String qrContent;
    /**
     * Gates time sync, wifi, SD format and motion detect. It is set by initComplete, by a
     * status-100 callback, and at the end of first-time setup.
     */
    private boolean deviceReady;
    private AudioPlayer audioPlayer;
    private CustomBuffer audioBuffer;
    private String pwd;
    private String name;
    private String devId;
    private String mKey;
    private String ssid;
    private View settingView;
    AlertDialog settingDialog;
    /**
     * Read only by setupSettingMenu, which either wires the wifi cell or hides it.
     */
    private boolean hasWifiSetting;
    private View wifiView;
    private EditText ssidEdit;
    private EditText pwdEdit;
    private EditText pwdAgainEdit;
    private DialogInterface wifiDialog;
    /**
     * Allows one login retry per screen; after that, a wrong-password status tears the session
     * down instead of retrying.
     */
    private boolean retriedLogin = false;

    /**
     * Drives the repeating zoom steps. Each zoom press cancels and replaces it, and toClose and
     * onDestroy cancel it.
     */
    private Timer timer = new Timer();


    private Observable<Integer> connectObservable = Observable
            .create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    subscriber.onNext(openDevice());
                    subscriber.onCompleted();
                }
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Integer>bindToLifecycle());


    /**
     * Each subscription runs startStreamAndSetParams and then applyDeviceSettings on a computation
     * thread, in that order, so render and stream setup are sent before the setup writes or
     * parameter reads. Both steps return null, so the values delivered on the main thread carry
     * nothing, and bindToLifecycle ends the work with the activity lifecycle.
     */
    private Observable<Void> paramObservable = Observable
            .create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    subscriber.onNext(startStreamAndSetParams());
                    subscriber.onNext(applyDeviceSettings(deviceHandle));
                    subscriber.onCompleted();
                }
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Void>bindToLifecycle());



    /**
     * Current flip state, shown by the two settings switches and encoded into one code by
     * sendFlipParam.
     */
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Latest parsed replies from callBack_getParam. Each one is set to null when its reply cannot
     * be parsed.
     */
    private JSONObject flipParams;
    private IOSSwitch horizontalFlipBtn;
    private IOSSwitch verticalFlipBtn;
    private JSONObject motionParams;
    private JSONArray wifiList;
    private IOSSwitch motionDetectBtn;

    private byte[] syncLock = new byte[0];

    private boolean snapFromClick = false;


    /**
     * A tap is ignored while the gallery adapter's shared snapshotTaken flag is set or no player
     * exists. The flag is set before snap, so a second quick tap cannot start another snapshot.
     */
    @OnClick(R.id.ipc_control_snapshot)
    public void toSnapshot() {
        if (!DaHuaGalleryAdapter.snapshotTaken) {
            if (player != null) {
                DaHuaGalleryAdapter.snapshotTaken = true;
                snapFromClick = true;
                player.snap(false);
            }
        }
    }


    /**
     * Sets a localized default title, which refreshControls at once replaces with the camera name,
     * and then starts the connection. It needs the views bound and ipcData filled, which onCreate
     * does before calling it.
     */
    public void initData() {
        commonBarTitle.setText(StringUtils.localize(getResources().getString(R.string.device_managent_ip_camera)));
        refreshControls();
        connectIPC();
    }

    /**
     * Each optional control is shown or hidden from the capability flags in the intent. A
     * capability missing from the extras defaults to false, so its button is hidden.
     */
    private void refreshControls() {
        commonBarTitle.setText(ipcData.getName());
        if (!ipcData.isCanMove()) {
            ipcControlMove.setVisibility(View.GONE);
        } else {
            ipcControlMove.setVisibility(View.VISIBLE);
        }
        if (!ipcData.isCanListen()) {
            ipcControlListener.setVisibility(View.GONE);
        }else{
            ipcControlListener.setVisibility(View.VISIBLE);
        }

        if (!ipcData.isCanTalk()) {
            ipcControlSpeak.setVisibility(View.GONE);
        }else{
            ipcControlSpeak.setVisibility(View.VISIBLE);
        }
    }


    RelativeLayout commonBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipc_full_screen_layout);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK,false);
        // commonBar is looked up by hand because it has no binding annotation.
        // onConfigurationChanged hides it in landscape.
        commonBar = (RelativeLayout) findViewById(R.id.common_bar);
        // Binding must follow setContentView so the annotated views exist. The Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only reach a live screen.
        EventBus.getDefault().register(this);
        ipcData = new IPCData();
        ipcData.setId(getIntent().getStringExtra("id"));
        ipcData.setName(getIntent().getStringExtra("name"));
        ipcData.setKey(getIntent().getStringExtra("key"));
        ipcData.setDescription(getIntent().getStringExtra("description"));
        ipcData.setCanMove(getIntent().getBooleanExtra("move", false));
        ipcData.setCanListen(getIntent().getBooleanExtra("listen", false));
        ipcData.setCanTalk(getIntent().getBooleanExtra("talk", false));
        ipcData.setLoginHandle(getIntent().getLongExtra("loginHandle", 0));
        ipcData.setChannel(getIntent().getIntExtra("channel", 0));
        ipcData.setHDMode(getIntent().getIntExtra("HDMode", 0));
        // The settings menu's QR entries read the camera's id, name and key (its QR content).
        devId = ipcData.getId();
        name = ipcData.getName();
        mKey = ipcData.getKey();
        // The audio buffer is shared: callBackAudioData adds frames to it, and the AudioPlayer is
        // built on it.
        audioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(audioBuffer);
        // When the surface is created again, the existing player is pointed at it. Before
        // connectIPC or after toClose the player is null, and nothing happens.
        glView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (player != null && glView != null) {
                    player.initSurfaceView(glView);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

        // initData runs last, after the extras, the audio objects and the surface callback are in
        // place.
        initData();
    }

    /**
     * Returns a bare instance with no extras. onCreate reads its camera data from the Intent, not
     * from this factory.
     */
    public static IPCFullScreenFragment newInstance() {
        return new IPCFullScreenFragment();
    }

    /**
     * The loading dialog can be cancelled, and cancelling it runs onBackPressed, which closes the
     * whole screen. onConnectSuccess and onConnectFailed both just dismiss it; a failed connect
     * shows no message.
     */
    public void connectIPC() {
        progressDialog = ProgressDialog.show(this, "", StringUtils.localize(getResources().getString(R.string.loading)), true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
        PlayerParams playerParams = new PlayerParams();
        playerParams.setActivity(this).setData(ipcData).setPlayerCallBack(new PlayerCallBack() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onPrePlay(boolean connectSuccess) {

            }

            @Override
            public void onConnectSuccess() {
                // The dialog is touched only through runOnUiThread, so this callback can be
                // invoked from any thread.
                IPCFullScreenFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onPlaying() {
                // Only a playing callback that finds no snapshot pending takes the automatic
                // snapshot. If snapshotTaken is already set, initialSnap stays true and a later
                // onPlaying tries again.
                if (initialSnap && player != null) {
                    if (!DaHuaGalleryAdapter.snapshotTaken) {
                        DaHuaGalleryAdapter.snapshotTaken = true;
                        player.snap(true);
                        initialSnap = false;
                    }
                }
            }

            @Override
            public void onConnectFailed(int hPlayErr) {
                IPCFullScreenFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onResumePlay() {

            }

            @Override
            public void onDestory() {

            }
        }).bindPlayView(glView);

        DaHuaPlayer daHuaPlayer = new DaHuaPlayer(playerParams);
        player = new PlayerController();
        player.setPlayer(daHuaPlayer);
        // Playback starts and audio monitoring is then switched off. This matches listening
        // starting as false, so the first toListener tap starts monitoring.
        player.startPlay();
        player.stopListen();
    }

    /**
     * deviceHandle changes only when createDevice returns a positive handle and openDevice a
     * positive result. Otherwise it keeps its old value, and the method returns -1 or the failed
     * open result.
     */
    private int openDevice() {
        long handle = -1;
        int ret = -1;
        DeviceSDK.initialize("");
        handle = DeviceSDK.createDevice("admin", pwd, "", 0, devId, 1);
        if (handle > 0) {
            ret = DeviceSDK.openDevice(handle);
            if (ret > 0) {
                deviceHandle = handle;
            }
        }
        return ret;
    }

    /**
     * Shared close path for the close buttons, back, IPCEvent and matching DeviceLoginInfo events.
     * Releasing and nulling the player first makes zoom steps already posted to the UI thread skip
     * their work, and cancelling the timer stops new steps.
     */
    @OnClick({R.id.ipc_freeze_bar_close, R.id.common_bar_close})
    public void toClose() {
        if (player != null) {
            player.releasePlay();
            player = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    /**
     * Any IPCEvent closes this screen, whatever its content. With the default subscription it runs
     * on the thread that posted it.
     */
    @Subscribe
    public void onEvent(IPCEvent event) {
        toClose();
    }

    /**
     * Dismissing a progress dialog that is still showing keeps its window from staying attached to
     * a destroyed activity. The QR bitmap is recycled only if it exists and has not been recycled
     * already, and the timer is cancelled and dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The work is posted to the UI thread because it touches the dialog and views. The device is
     * marked ready, and only if no automatic snapshot was taken yet does it ask the renderer for
     * one picture and show the controls. The size arguments are not read.
     */
    @Override
    public void initComplete(int size, int width, int height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                deviceReady = true;
                if (initialSnap) {
                    logMessage("takePicture isFromUserClick:" + snapFromClick + " isInit:" + initialSnap);
                    initialSnap = false;
                    renderer.setTakePicture(true);
                    ipcControlFlipper.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The raw video, RGB, camera-parameter, alarm and record-list callbacks are required by the
     * listener interfaces, but they ignore their data here.
     */
    @Override
    public void callBackVideoData(long handle, byte[] data, int type, int size) {
    }

    @Override
    public void callBack_RGB(long handle, byte[] data, int type, int width, int height) {
    }

    @Override
    public void cameraGetParamsResult(long handle, String params) {

    }

    @Override
    public void smartAlarmCodeGetParamsResult(long handle, String params) {

    }

    @Override
    public void smartAlarmNotify(long handle, String params) {

    }

    @Override
    public void recordFileList(long handle, int count, String name, String time, int size) {

    }

    /**
     * Posts to the UI thread, so SDK callbacks and worker threads can call it. Each call opens a
     * new confirm dialog with a single OK button.
     */
    private void showMessageDialog(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                ConfirmDialog.createBuilder(IPCFullScreenFragment.this)
                        .setOk("OK")
                        .setContent(text)
                        .preBuilder().show();
            }
        });
    }

    /**
     * Each recorded chunk is forwarded unchanged to the current deviceHandle as talk audio.
     */
    @Override
    public void AudioRecordData(byte[] data, int size) {
        DeviceSDK.SendTalkData(deviceHandle, data, size);
    }

    /**
     * Every status is logged and posted as an IPCStatueEvent before it is handled. Only two codes
     * act: 100 starts stream and parameter setup and shows the controls, and 1 goes to retryLogin.
     * The other listed codes are only logged, and unknown codes do nothing.
     */
    @Override
    public void receiveDeviceStatus(long handle, int status) {
        logMessage("status:" + status);
        EventBus.getDefault().post(new IPCStatueEvent(status));
        if (status == 0) {
            logMessage("设备连接中");
        } else if (status == 100) {
            logMessage("设备连接成功");
            // Runs on the callback thread; registerPlayListener moves its device work to a
            // computation thread.
            registerPlayListener(handle);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A status can arrive after the user has left, so a finishing screen does not
                    // touch its views.
                    if (isFinishing()) {
                        return;
                    }
                    ipcControlFlipper.setVisibility(View.VISIBLE);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        } else if (status == 101) {
            logMessage("连接错误");
        } else if (status == 10) {
            logMessage("连接超时");
        } else if (status == 9) {
            logMessage("不在线");
        } else if (status == 5) {
            logMessage("无效ID");
        } else if (status == 11) {
            logMessage("断开");
        } else if (status == 1) {
            logMessage("用户名密码错误");
            retryLogin(handle);
        }
    }

    /**
     * Tags each log line with the runtime class name, so a subclass logs under its own name.
     */
    public final void logMessage(String msg) {
        Logger.i(getClass().getName(), msg);
    }

    /**
     * On the first wrong-password status, and only if pwd is non-empty, the old session is
     * destroyed and a new one is started with firstConnection set, so the next successful connect
     * writes the default setup. If pwd is null or empty, nothing happens and the flag stays clear.
     * Once retriedLogin is set, any further wrong-password status only stops and destroys the
     * session.
     */
    private void retryLogin(long handle) {
        if (retriedLogin) {
            if (handle > 0) {
                NativeCaller.Stop(handle);
                NativeCaller.DestroyInstance(handle);
                deviceHandle = -1;
            }
            return;
        }
        if (pwd != null && !pwd.equals("")) {
            retriedLogin = true;
            long newHandle;
            if (handle > 0) {
                NativeCaller.Stop(handle);
                NativeCaller.DestroyInstance(handle);
                deviceHandle = -1;
            }
            firstConnection = true;
            // deviceHandle is set only if both the new instance and its start return positive
            // values. Otherwise it keeps the value left by the teardown above.
            newHandle = NativeCaller.CreateInstance("admin", "", "", 0, devId, 1);
            if (newHandle > 0) {
                int ret = NativeCaller.Start(newHandle);
                if (ret > 0) {
                    deviceHandle = newHandle;
                }
            }
        }
    }

    /**
     * Registers this activity for play callbacks and runs paramObservable once; the empty
     * subscriber drops its values and any error. The handle argument is not read, because the
     * observable works on deviceHandle.
     */
    private void registerPlayListener(long handle) {
        BridgeService.setPlayListener(this);
        paramObservable.subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    /**
     * Runs on the computation thread, after startStreamAndSetParams has started the stream.
     */
    private Void applyDeviceSettings(long handle) {
        // With firstConnection set, it writes the default device setup, each part as JSON text
        // through SetParam. Otherwise it requests parameters 8212 and 8229, whose replies
        // callBack_getParam stores as the wifi list and the flip state, and then sets the renderer
        // and starts the stream again.
        if (firstConnection) {
            try {
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("alias", "HomeViewer");
                // The writes go in a fixed order, and the 0x2002 write must stay last. Its
                // acknowledgement is what callBack_setParam takes as the end of setup, and
                // acknowledgements of the earlier writes are ignored while firstConnection is set.
                NativeCaller.SetParam(handle, 0x2702, deviceInfo.toString());
                JSONObject recordParams = new JSONObject();
                recordParams.put("record_cover", 1);
                recordParams.put("record_audio", 1);
                NativeCaller.SetParam(handle, 0x2022, recordParams.toString());
                JSONObject alarmParams = new JSONObject();
                alarmParams.put("alarm_audio", 0);
                alarmParams.put("alarm_temp", 0);
                alarmParams.put("alarmpresetsit", 0);
                alarmParams.put("input_armed", 0);
                alarmParams.put("ioin_level", 1);
                alarmParams.put("iolinkage", 0);
                alarmParams.put("iolinkage_level", 0);
                alarmParams.put("mail", 0);
                alarmParams.put("motion_armed", 1);
                alarmParams.put("motion_sensitivity", 5);
                alarmParams.put("pirenable", 0);
                alarmParams.put("record", 1);
                alarmParams.put("schedule_enable", 1);
                // All 21 schedule slots (seven days, three each) are set to -1. The motion detect
                // switch later resets the same slots.
                alarmParams.put("schedule_fri_0", -1);
                alarmParams.put("schedule_fri_1", -1);
                alarmParams.put("schedule_fri_2", -1);
                alarmParams.put("schedule_mon_0", -1);
                alarmParams.put("schedule_mon_1", -1);
                alarmParams.put("schedule_mon_2", -1);
                alarmParams.put("schedule_sat_0", -1);
                alarmParams.put("schedule_sat_1", -1);
                alarmParams.put("schedule_sat_2", -1);
                alarmParams.put("schedule_sun_0", -1);
                alarmParams.put("schedule_sun_1", -1);
                alarmParams.put("schedule_sun_2", -1);
                alarmParams.put("schedule_thu_0", -1);
                alarmParams.put("schedule_thu_1", -1);
                alarmParams.put("schedule_thu_2", -1);
                alarmParams.put("schedule_tue_0", -1);
                alarmParams.put("schedule_tue_1", -1);
                alarmParams.put("schedule_tue_2", -1);
                alarmParams.put("schedule_wed_0", -1);
                alarmParams.put("schedule_wed_1", -1);
                alarmParams.put("schedule_wed_2", -1);
                alarmParams.put("snapshot", 0);
                alarmParams.put("upload_interval", 0);
                NativeCaller.SetParam(handle, 0x2017, alarmParams.toString());
                JSONObject sntpParams = new JSONObject();
                sntpParams.put("ntp_enable", 1);
                sntpParams.put("ntp_svr", "time.windows.com");//NTP服务器地址设置
                // getRawOffset is in milliseconds and excludes daylight saving; here it is turned
                // into seconds and negated. For a phone at UTC+8 the offset is 28,800,000 ms,
                // which gives 28800 s and a sent value of -28800.
                sntpParams.put("timezone", TimeZone.getDefault().getRawOffset() / 1000 * (-1));//时区设置
                NativeCaller.SetParam(handle, 0x2015, sntpParams.toString());
                JSONObject pwdParams = new JSONObject();
                pwdParams.put("user1", "");
                pwdParams.put("pwd1", "");
                pwdParams.put("user2", "");
                pwdParams.put("pwd2", "");
                pwdParams.put("user3", "admin");
                // Only the third user slot is filled, with admin and the pwd field; the other two
                // slots are written empty.
                pwdParams.put("pwd3", pwd);
                NativeCaller.SetParam(handle, 0x2002, pwdParams.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //参数获取
            DeviceSDK.getDeviceParam(handle, 8212);
            DeviceSDK.getDeviceParam(handle, 8229);
            DeviceSDK.setRender(handle, renderer);
            DeviceSDK.startPlayStream(handle, 10, 1);
        }
        return null;
    }

    @Override
    public void callBackAudioData(long deviceid, byte[] buffer, int length) {
        // Every frame's length is logged, including frames for other handles.
        logMessage("callbackaudioData = " + length);
        // Frames from other handles are dropped. Frames for this device are queued only while the
        // AudioPlayer is playing, so nothing builds up in the buffer while monitoring is off.
        if (deviceid == deviceHandle) {
            CustomBufferHead head = new CustomBufferHead();
            CustomBufferData data = new CustomBufferData();
            head.length = length;
            // Every frame gets the same fixed start code in its head, and the length is the byte
            // count the SDK reported.
            head.startcode = 0xff00ff;
            data.head = head;
            data.data = buffer;
            if (audioPlayer.isAudioPlaying()) {
                audioBuffer.addData(data);
            }
        }
    }

    @Override
    public void callBack_getParam(long deviceId, long paramType, String params) {
        // Replies are matched by paramType: 8229 carries a flip code, 8212 a JSON array of wifi
        // networks, and 8216 the motion alarm fields. Replies for other handles or types are
        // ignored.
        if (deviceId == deviceHandle) {
            if (paramType == 8229) {
                try {
                    flipParams = new JSONObject(params);
                    // The flip code is decoded as 0 none, 1 vertical only, 2 horizontal only and 3
                    // both, the reverse of sendFlipParam. Any other code leaves both flags
                    // unchanged.
                    switch (flipParams.getInt("flip")) {
                        case 0:
                            flipHorizontal = false;
                            flipVertical = false;
                            break;
                        case 1:
                            flipHorizontal = false;
                            flipVertical = true;
                            break;
                        case 2:
                            flipHorizontal = true;
                            flipVertical = false;
                            break;
                        case 3:
                            flipHorizontal = true;
                            flipVertical = true;
                            break;
                        default:
                            break;
                    }
                    // The switch states are set on the UI thread from the flags just decoded.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            horizontalFlipBtn.setOn(flipHorizontal);
                            verticalFlipBtn.setOn(flipVertical);
                        }
                    });
                } catch (Exception e) {
                    // Any parse failure, including a missing flip key, drops the stored object,
                    // and the flags keep their earlier values.
                    flipParams = null;
                }
            } else if (paramType == 8212) {
                try {
                    // showWifiSettingDialog later searches this list for the SSID the user types.
                    // A null list there means no network can be set.
                    wifiList = new JSONArray(params);
                } catch (JSONException e) {
                    wifiList = null;
                    e.printStackTrace();
                }
            } else if (paramType == 8216) {
                try {
                    motionParams = new JSONObject(params);
                    // motion_armed is read on the callback thread, and the switch is on only for
                    // the value 1.
                    final int motionArmed = motionParams.getInt("motion_armed");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            motionDetectBtn.setOn(motionArmed == 1);
                        }
                    });
                } catch (Exception e) {
                    motionParams = null;
                }
            }
        }
    }

    /**
     * paramType carries the code of the parameter that was just written. While firstConnection is
     * set, every ack except 0x2002 is ignored, so the setup writes show no messages. 0x2002 is the
     * last write in applyDeviceSettings, and its ack ends first-time setup.
     */
    @Override
    public void callBack_setParam(long deviceId, long paramType, int result) {
        int paramCode = (int) paramType;
        if (firstConnection) {
            if (paramCode == 0x2002) {
                firstConnection = false;
                deviceReady = true;
                // deviceReady is set here as well as in initComplete, and the message asks the
                // user to reconnect later.
                showMessageDialog("It is the first connection since the last reset of smart camera. Now the smart camera will restart after initialization. Please connect again 1 minute later.");
            }
            return;
        }
        // After setup, the timezone, wifi and SD format acknowledgements each show a message.
        // result is not read, so the same message shows whatever the device returned.
        if (paramCode == 0x2015) {
            showMessageDialog("Smart camera's timezone is synchronized with your smartphone");
        } else if (paramCode == 0x2012) {
            showMessageDialog("Finish setting, please restart your smart camera.");
        } else if (paramCode == 8228) {
            showMessageDialog("Format SD Card is completed");
        }
        // Timezone sync, wifi, SD format and motion detect each wait in a progress dialog that
        // their ack closes.
        if (paramCode == 0x2015 || paramCode == 0x2012 || paramCode == 8228 || paramCode == 0x2017) {
            // Motion detect (0x2017) closes its wait with no message. Flip writes (8230) match no
            // branch and show nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Each tap flips monitoring and swaps the button's top icon and text color to match. With no
     * player, the tap does nothing and the flag stays unchanged.
     */
    @OnClick(R.id.ipc_control_listener)
    public void toListener() {
        if (player == null) return;
        if (listening) {
            player.stopListen();
            ipcControlListener.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_monitor_inactive_fullscreen), null, null);
            ipcControlListener.setTextColor(getResources().getColor(R.color.colorIPCControlIconText));
        } else {
            player.startListen();
            ipcControlListener.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_ipc_monitor_active_fullscreen), null, null);
            ipcControlListener.setTextColor(getResources().getColor(R.color.colorIPCControlIconTextsel));
        }
        listening = !listening;
    }

    /**
     * Press and hold: talk runs from down to up (or to a cancel that ends the press). Returning
     * true consumes the down, so the up is delivered here.
     */
    @OnTouch(R.id.ipc_control_speak_btn)
    public boolean toTalk(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no player the press is still consumed, so the release also lands here and
                // is ignored the same way.
                if (player == null) return true;
                player.startTalk();
                ipcControlSpeakBtn.setImageResource(R.drawable.icon_ipc_talk_active_fullscreen);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (player == null) return true;
                player.stopTalk();
                ipcControlSpeakBtn.setImageResource(R.drawable.icon_ipc_talk_inactive_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Hands the renderer to the SDK and starts the stream on deviceHandle. It then sends two
     * writes to parameter 8230, each a JSON pair of param and value (13 with 1024, then 6 with
     * 15); sendFlipParam uses the same shape with param 5. A JSON error skips the writes, but the
     * stream has already started.
     */
    private Void startStreamAndSetParams() {
        DeviceSDK.setRender(deviceHandle, renderer);
        DeviceSDK.startPlayStream(deviceHandle, 10, 1);
        try {
            JSONObject jo1 = new JSONObject();
            jo1.put("param", 13);
            jo1.put("value", 1024);
            DeviceSDK.setDeviceParam(deviceHandle, 8230, jo1.toString());
            JSONObject jo = new JSONObject();
            jo.put("param", 6);
            jo.put("value", 15);
            DeviceSDK.setDeviceParam(deviceHandle, 8230, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flipper child 1 is the movement pad. Going forward uses the left-slide animations, and
     * toMainControl uses the right-slide pair to go back to child 0, so the slide direction
     * matches the navigation.
     */
    @OnClick(R.id.ipc_control_move)
    public void toMove(){
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideOutLeft.setFillAfter(true);
        ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        ipcControlFlipper.setDisplayedChild(1);
    }

    /**
     * Both back buttons return to child 0, the main control row.
     */
    @OnClick({R.id.ipc_control_main_back, R.id.ipc_control_move_back})
    public void toMainControl(){
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideOutLeft.setFillAfter(true);
        ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
        ipcControlFlipper.setDisplayedChild(0);
    }

    /**
     * The same event goes to the player on both down and up (or a cancel that ends the press), so
     * the player can start movement on press and stop it on release. Returning true keeps the up
     * event coming.
     */
    @OnTouch(R.id.ipc_control_left)
    @Safer
    public boolean toMoveLeft(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pressed button is dimmed to half alpha and restored to full on release or
                // cancel.
                v.setAlpha(0.5f);
                player.moveToLeft(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                player.moveToLeft(event);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as toMoveLeft, with each event sent to moveToRight.
     */
    @OnTouch(R.id.ipc_control_right)
    @Safer
    public boolean toMoveRight(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                player.moveToRight(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                player.moveToRight(event);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as toMoveLeft, with each event sent to moveToUp.
     */
    @OnTouch(R.id.ipc_control_up)
    @Safer
    public boolean toMoveUp(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                player.moveToUp(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                player.moveToUp(event);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as toMoveLeft, with each event sent to moveToDown.
     */
    @OnTouch(R.id.ipc_control_down)
    @Safer
    public boolean toMoveDown(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                player.moveToDown(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                player.moveToDown(event);
                break;
        }
        return true;
    }

    /**
     * While the button is held, a new Timer runs zoomInOnUi at once and then every 200 ms, so a
     * one-second hold gives about six steps (0, 200, 400, 600, 800 and 1000 ms). Any earlier timer
     * is cancelled first, so only one repeater runs, and release or cancel stops it.
     */
    @OnTouch(R.id.ipc_control_zoom_in)
    @Safer
    public boolean toZoomIn(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                if (timer != null) timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the timer's own thread, so the zoom call is posted
                        // to the UI thread.
                        zoomInOnUi();
                    }
                }, 0, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                timer.cancel();
                timer = null;
                break;
        }
        return true;
    }

    final void zoomInOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A step posted before the screen closed finds the player released.
                if (player == null) return;
                player.zoomIn();
            }
        });
    }

    /**
     * Same repeat pattern as toZoomIn, with zoomOutOnUi as the step. Both share the timer field,
     * so pressing one cancels the other's repeater.
     */
    @OnTouch(R.id.ipc_control_zoom_out)
    @Safer
    public boolean toZoomOut(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                if (timer != null) timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        zoomOutOnUi();
                    }
                }, 0, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                timer.cancel();
                timer = null;
                break;
        }
        return true;
    }

    final void zoomOutOnUi(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A step posted before the screen closed finds the player released.
                if (player == null) return;
                player.zoomOut();
            }
        });
    }

    /**
     * Flipper child 2 holds the talk controls. It is entered with the same left-slide pair as the
     * movement pad.
     */
    @OnClick(R.id.ipc_control_speak)
    public void toSpeakLayout(){
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideOutLeft.setFillAfter(true);
        ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        ipcControlFlipper.setDisplayedChild(2);
    }

    /**
     * settingView is reused across dialogs. It must be detached from the previous dialog's parent
     * before setView, or Android throws because the view already has a parent. initMenu creates it
     * on the first tap.
     */
    @OnClick(R.id.ipc_control_setting)
    public void toSettingMenu() {
        if (settingView == null) {
            initMenu();
        }
        ViewGroup parent = (ViewGroup) settingView.getParent();
        if (parent != null) {
            parent.removeView(settingView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringUtils.localize("IPC Setting"));
        builder.setView(settingView);
        builder.setNegativeButton(StringUtils.localize("Cancel"), null);
        settingDialog = builder.show();
        // getButton returns the button only after the dialog is shown, so the text size is set
        // after builder.show.
        settingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    /**
     * Resizes the video surface on rotation. Landscape fills the display and hides the title bar;
     * portrait keeps the full width at a 4:3 height, so a 1080-pixel width gives 1080*3/4 = 810.
     * In portrait the controls come back only once deviceReady is set, so a rotation before the
     * device is ready keeps them hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) glView.getLayoutParams();
                    flp.width = width;
                    flp.height = height;
                    glView.setLayoutParams(flp);
                    glView.setX(0);
                    glView.setY(0);
                    commonBar.setVisibility(View.GONE);
                    ipcControlFlipper.setVisibility(View.VISIBLE);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) glView.getLayoutParams();
                    flp.width = width;
                    flp.height = width * 3/4;
                    glView.setLayoutParams(flp);
                    glView.setX(0);
                    glView.setY(0);
                    commonBar.setVisibility(View.VISIBLE);
                    if(deviceReady) {
                        ipcControlFlipper.setVisibility(View.VISIBLE);
                    }else{
                        ipcControlFlipper.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * The wifi view must exist before setupSettingMenu wires the wifi cell, because
     * showWifiSettingDialog reuses that view.
     */
    public void initMenu() {
        setupWifiView();
        setupSettingMenu();
    }

    private void setupSettingMenu() {
        // Each cell that opens something first dismisses settingDialog and clears the field. A
        // later toSettingMenu then builds a new dialog around the same view.
        settingView = LayoutInflater.from(this).inflate(R.layout.setting, null);
        LocalTextView syncTimezoneText = (LocalTextView) settingView.findViewById(R.id.sync_timezone_text);
        syncTimezoneText.setLocalText("SYNC with phone's timezone");

        LinearLayout syncTimezone = (LinearLayout) settingView.findViewById(R.id.sync_timezone_cell);
        syncTimezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                settingDialog = null;
                syncTimezone();
            }
        });

        LinearLayout wifiCell = (LinearLayout) settingView.findViewById(R.id.set_wifi_cell);
        // Without hasWifiSetting, the cell and its divider line are hidden instead of wired.
        if (hasWifiSetting) {
            wifiCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingDialog.dismiss();
                    settingDialog = null;
                    showWifiSettingDialog();
                }
            });
            LocalTextView setWifiText = (LocalTextView) settingView.findViewById(R.id.set_wifi_text);
            setWifiText.setLocalText("Wifi Setting");
        } else {
            wifiCell.setVisibility(View.GONE);
            LinearLayout wifiLine = (LinearLayout) settingView.findViewById(R.id.set_wifi_line);
            wifiLine.setVisibility(View.GONE);
        }

        LocalTextView horizontalFlipText = (LocalTextView) settingView.findViewById(R.id.horizontal_flip_text);
        horizontalFlipText.setLocalText(StringUtils.localize("Horizontal Flip"));
        horizontalFlipBtn = (IOSSwitch) settingView.findViewById(R.id.horizontal_flip_btn);
        // Each switch updates only its own flag and then sends the combined code, so the other
        // axis keeps its last known state.
        horizontalFlipBtn.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                if (isOn) {
                    flipHorizontal = true;
                    sendFlipParam();
                } else {
                    flipHorizontal = false;
                    sendFlipParam();
                }
            }
        });

        LocalTextView verticalFlipText = (LocalTextView) settingView.findViewById(R.id.vertical_flipt_text);
        verticalFlipText.setLocalText(StringUtils.localize("Vertical Flip"));

        verticalFlipBtn = (IOSSwitch) settingView.findViewById(R.id.vertical_flipt_btn);
        verticalFlipBtn.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {

                if (isOn) {
                    flipVertical = true;
                    sendFlipParam();
                } else {
                    flipVertical = false;
                    sendFlipParam();
                }
            }
        });

        LocalTextView formatText = (LocalTextView) settingView.findViewById(R.id.format_text);
        formatText.setLocalText(StringUtils.localize("Format SD Card"));

        LinearLayout formatCell = (LinearLayout) settingView.findViewById(R.id.format_cell);
        // Formatting needs a second confirmation; only Yes calls formatSdCard.
        formatCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                settingDialog = null;
                new AlertDialog.Builder(IPCFullScreenFragment.this)
                        .setTitle(StringUtils.localize("Warning"))
                        .setMessage(StringUtils.localize("Are you sure you want to format SD Card?"))
                        .setPositiveButton(StringUtils.localize("Yes"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                formatSdCard();
                            }
                        })
                        .setNegativeButton(StringUtils.localize("No"), null)
                        .show();
            }
        });

        LocalTextView motionDetectText = (LocalTextView) settingView.findViewById(R.id.motion_detect_text);
        motionDetectText.setLocalText(StringUtils.localize("Motion Detect"));

        motionDetectBtn = (IOSSwitch) settingView.findViewById(R.id.motion_detect_btn);
        // Ignored until deviceReady. The other alarm fields last read from the device are sent
        // back unchanged, and the schedule slots are reset to -1, as in applyDeviceSettings. The
        // dialog cannot be cancelled and is closed by the 0x2017 ack, or at once if nothing could
        // be sent.
        motionDetectBtn.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(final boolean isOn) {
                if (deviceReady) {
                    progressDialog = ProgressDialog.show(IPCFullScreenFragment.this, "", StringUtils.localize("Please wait"), true, false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isOn) {
                                    motionParams.put("motion_armed", 1);
                                } else {
                                    motionParams.put("motion_armed", 0);
                                }
                                motionParams.put("schedule_fri_0", -1);
                                motionParams.put("schedule_fri_1", -1);
                                motionParams.put("schedule_fri_2", -1);
                                motionParams.put("schedule_mon_0", -1);
                                motionParams.put("schedule_mon_1", -1);
                                motionParams.put("schedule_mon_2", -1);
                                motionParams.put("schedule_sat_0", -1);
                                motionParams.put("schedule_sat_1", -1);
                                motionParams.put("schedule_sat_2", -1);
                                motionParams.put("schedule_sun_0", -1);
                                motionParams.put("schedule_sun_1", -1);
                                motionParams.put("schedule_sun_2", -1);
                                motionParams.put("schedule_thu_0", -1);
                                motionParams.put("schedule_thu_1", -1);
                                motionParams.put("schedule_thu_2", -1);
                                motionParams.put("schedule_tue_0", -1);
                                motionParams.put("schedule_tue_1", -1);
                                motionParams.put("schedule_tue_2", -1);
                                motionParams.put("schedule_wed_0", -1);
                                motionParams.put("schedule_wed_1", -1);
                                motionParams.put("schedule_wed_2", -1);
                                NativeCaller.SetParam(deviceHandle, 0x2017, motionParams.toString());
                            } catch (Exception e) {
                                // Nothing was sent (no motion parameters read yet): no ack
                                // comes, and the switch goes back.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        motionDetectBtn.setOn(!isOn);
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });


        LocalTextView playRecordText = (LocalTextView) settingView.findViewById(R.id.play_record_text);
        playRecordText.setLocalText(StringUtils.localize("Play Record"));

        LinearLayout playRecordCell = (LinearLayout) settingView.findViewById(R.id.play_record_cell);
        playRecordCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                settingDialog = null;
                ipcControlFlipper.setVisibility(View.GONE);
                // Before recordings open, monitoring audio is stopped and its buffer cleared, and
                // the live stream is stopped. The device handle goes to the record screen as
                // userID.
                if (listening) {
                    listening = false;
                    NativeCaller.StopAudio(deviceHandle);
                    audioBuffer.ClearAll();
                    audioPlayer.AudioPlayStop();
                }
                NativeCaller.StopStream(deviceHandle);
                Bundle bundle = new Bundle();
                bundle.putLong("userID", deviceHandle);
                Intent intent = new Intent(IPCFullScreenFragment.this, RecordSearchActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LocalTextView readCurrentPwdText = (LocalTextView) settingView.findViewById(R.id.read_current_text);
        readCurrentPwdText.setLocalText("Show QR Code");

        LinearLayout readCurrentPwd = (LinearLayout) settingView.findViewById(R.id.read_current_pwd);
        readCurrentPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                settingDialog = null;
                // The bitmap is kept in qrBitmap as well as passed as a Parcelable extra, so
                // onDestroy can recycle it.
                qrBitmap = QrCodeUtils.createQRImage(qrContent);
                Bundle bundle = new Bundle();
                bundle.putString("devID", devId);
                bundle.putString("pwd", pwd);
                bundle.putString("name", name);
                bundle.putParcelable("bitmap", qrBitmap);
                Intent intent = new Intent(IPCFullScreenFragment.this, ReadCurrentPwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LocalTextView generateNewPwdText = (LocalTextView) settingView.findViewById(R.id.generate_new_text);
        generateNewPwdText.setLocalText(StringUtils.localize("New QR Code"));

        LinearLayout generateNewPwd = (LinearLayout) settingView.findViewById(R.id.generate_new_pwd);
        generateNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                settingDialog = null;
                Bundle bundle = new Bundle();

                bundle.putString("name", name);
                bundle.putString("devID", devId);
                bundle.putLong("userID", deviceHandle);

                // This local pwd shadows the field. The new random six-character password goes
                // only into the extras and the new key, and the field keeps the old password.
                String pwd = IpUtils.RandomString(6);
                bundle.putString("pwd", pwd);

                // The new key is HexCodec.Encrypt of devId and the password joined by a colon. It
                // replaces the key entry of mKey read as a JSON map, and the other entries stay as
                // they were.
                String newKey = HexCodec.Encrypt(devId + ":" + pwd);
                try {
                    Map map = new Gson().fromJson(mKey, Map.class);
                    map.put("key", newKey);
                    // disableHtmlEscaping keeps characters such as = and < literal instead of
                    // Gson's default unicode escapes, so the QR text carries the key exactly. If
                    // mKey is not valid JSON, the newQR extra is left out.
                    bundle.putString("newQR", new GsonBuilder().disableHtmlEscaping().create().toJson(map));
                } catch (JsonSyntaxException e) {
                }

                Intent intent = new Intent(IPCFullScreenFragment.this, GenerateNewPwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The switches start from the last replies. Motion shows on only when motion_armed reads
        // as 1, and a missing or unparsed reply shows it off.
        try {
            if (motionParams.get("motion_armed").toString().equals("1")) {
                motionDetectBtn.setOn(true);
            } else {
                motionDetectBtn.setOn(false);
            }
        } catch (Exception e) {
            motionDetectBtn.setOn(false);
        }
        horizontalFlipBtn.setOn(flipHorizontal);
        verticalFlipBtn.setOn(flipVertical);
    }

    /**
     * Works out the phone's current UTC offset from wall-clock readings and sends it, negated and
     * in seconds, as parameter 0x2015. The dialog cannot be cancelled; the acknowledgement of that
     * write closes it and shows a message. Nothing happens before deviceReady.
     */
    private void syncTimezone() {
        if (deviceReady) {
            progressDialog = ProgressDialog.show(this, "", StringUtils.localize(getResources().getString(R.string.loading)), true, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int timezone;
                    long ts = System.currentTimeMillis();
                    Date date = new Date(ts);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String phoneTime = sdf.format(date);
                    // format the same moment in Asia/Shanghai to get the phone's offset against it
                    TimeZone serverTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
                    long ts1 = System.currentTimeMillis();
                    Date date1 = new Date(ts1);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdf1.setTimeZone(serverTimeZone);
                    String serverTime = sdf1.format(date1);
                    // Shanghai's raw offset (UTC+8, 28,800,000 ms) plus the difference between the
                    // two wall-clock readings gives the phone's offset, including any daylight
                    // saving in effect. For a phone at UTC+2, 12:00 against 18:00 gives
                    // -21,600,000 ms and a sum of 7,200,000 ms, so 7200 s is computed and -7200 is
                    // sent.
                    int diffTime = serverTimeZone.getRawOffset();
                    long diffInMillis = 0;
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d1 = formatter.parse(phoneTime);
                        Date d2 = formatter.parse(serverTime);
                        // If parsing fails, the difference stays 0 and the phone is taken to be at
                        // the Shanghai offset.
                        diffInMillis = d1.getTime() - d2.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timezone = (diffTime + (int) diffInMillis) / 1000;
                    try {
                        JSONObject sntpParams = new JSONObject();
                        sntpParams.put("ntp_enable", 1);
                        sntpParams.put("ntp_svr", "time.windows.com");
                        sntpParams.put("timezone", timezone * (-1));
                        NativeCaller.SetParam(deviceHandle, 0x2015, sntpParams.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The Confirm button first clears the dialog's showing flag, so a failed check leaves the
     * dialog open. On success the flag is restored before dismiss, so the dialog really closes.
     * The checks run in order: empty SSID, then passwords that differ, then an empty password.
     */
    private void showWifiSettingDialog() {
        if (deviceReady) {
            ViewGroup parent = (ViewGroup) wifiView.getParent();
            if (parent != null) {
                parent.removeView(wifiView);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringUtils.localize("Wifi Setting"));
            builder.setView(wifiView);
            builder.setNegativeButton(StringUtils.localize("Cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel restores the flag, so the dialog closes even after a failed Confirm
                    // has cleared it.
                    setDialogShowing(dialog, true);
                }
            });
            builder.setPositiveButton(StringUtils.localize("Confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    wifiDialog = dialog;
                    setDialogShowing(dialog, false);
                    if ("".equals(ssidEdit.getText().toString())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(IPCFullScreenFragment.this);
                        builder.setMessage(StringUtils.localize("empty ssid is forbidden"));
                        builder.setNegativeButton(StringUtils.localize("OK"), null);
                        // Each error appears in a separate small dialog with its message centred,
                        // and the wifi dialog stays behind it for correction.
                        TextView message = (TextView) builder.show().findViewById(android.R.id.message);
                        message.setGravity(Gravity.CENTER);
                    } else {
                        final String password = pwdEdit.getText().toString();
                        String passwordAgain = pwdAgainEdit.getText().toString();
                        if (!password.equals(passwordAgain)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(IPCFullScreenFragment.this);
                            builder.setMessage(StringUtils.localize(getResources().getString(R.string.password_not_match)));
                            builder.setNegativeButton(StringUtils.localize("OK"), null);
                            TextView message = (TextView) builder.show().findViewById(android.R.id.message);
                            message.setGravity(Gravity.CENTER);
                        } else if ("".equals(password) || "".equals(passwordAgain)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(IPCFullScreenFragment.this);
                            builder.setMessage(StringUtils.localize("empty ssid is forbidden"));
                            builder.setNegativeButton(StringUtils.localize("OK"), null);
                            TextView message = (TextView) builder.show().findViewById(android.R.id.message);
                            message.setGravity(Gravity.CENTER);
                        } else {
                            if (ssidEdit.getText().toString().length() > 0) {
                                setDialogShowing(wifiDialog, true);
                                wifiDialog.dismiss();
                                progressDialog = ProgressDialog.show(IPCFullScreenFragment.this, "", StringUtils.localize(getResources().getString(R.string.loading)), true, false);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only an SSID present in the device's last wifi list
                                        // (parameter 8212) can be written, and its security and
                                        // channel are copied from that entry.
                                        boolean exist = false;
                                        String targetSsid = ssidEdit.getText().toString();
                                        try {
                                            if (wifiList != null) {
                                                for (int i = 0; i < wifiList.length(); i++) {
                                                    JSONObject wifi = wifiList.getJSONObject(i);
                                                    String ssid = wifi.getString("ssid");
                                                    if (targetSsid.equals(ssid)) {
                                                        exist = true;
                                                        JSONObject settings = new JSONObject();
                                                        settings.put("authtype", wifi.getInt("security"));
                                                        settings.put("channel", wifi.getInt("channel"));
                                                        settings.put("defkey", 0);
                                                        settings.put("encrypt", 0);
                                                        settings.put("key1_bits", 0);
                                                        settings.put("key2", "");
                                                        settings.put("key2_bits", 0);
                                                        settings.put("key3", "");
                                                        settings.put("key3_bits", 0);
                                                        settings.put("key4", "");
                                                        settings.put("key4_bits", 0);
                                                        settings.put("keyformat", 0);
                                                        settings.put("mode", 0);
                                                        settings.put("ssid", targetSsid);
                                                        // A security value of 1 puts the password into key1;
                                                        // any other value puts it into wpa_psk.
                                                        if (wifi.getInt("security") == 1) {
                                                            settings.put("key1", password);
                                                            settings.put("wpa_psk", "");
                                                        } else {
                                                            settings.put("key1", "");
                                                            settings.put("wpa_psk", password);
                                                        }
                                                        settings.put("enable", 1);
                                                        // The loop stops at the first matching SSID, so
                                                        // duplicates in the list use the first entry. The
                                                        // 0x2012 acknowledgement closes the wait and shows
                                                        // the restart message.
                                                        NativeCaller.SetParam(deviceHandle, 0x2012, settings.toString());
                                                        break;
                                                    }
                                                }
                                            }
                                            // With no match or no list, nothing is written and no
                                            // acknowledgement will come, so the wait is closed
                                            // here without a message.
                                            if (!exist) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (progressDialog != null) {
                                                            progressDialog.dismiss();
                                                            progressDialog = null;
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }
                                            });
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                }
            });
            // Touching outside does not close the dialog, so a stray tap does not lose the typed
            // values.
            builder.show().setCanceledOnTouchOutside(false);
        }
    }

    // Toggles the dialog's private "mShowing" flag so that a button click does not close it
    private void setDialogShowing(DialogInterface dialog, boolean isShow) {
        try {
            // The field is looked up on the superclass of the dialog's runtime class. If
            // reflection fails, the error is only printed and the flag is left as it was.
            Class aClass = dialog.getClass().getSuperclass();
            Field mShowing = aClass.getDeclaredField("mShowing");
            mShowing.setAccessible(true);
            mShowing.set(dialog, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the SSID with the phone's current network. getSSID returns the name in double
     * quotes when it reads as text, so the quotes are stripped, and any failure leaves the field
     * empty.
     */
    private void setupWifiView() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        try {
            ssid = wifiInfo.getSSID();
            ssid = ssid.replaceAll("\"", "");
        } catch (Exception e) {
            ssid = null;
        }

        wifiView = LayoutInflater.from(this).inflate(R.layout.set_wifi, null);
        LocalTextView ssidLabel = (LocalTextView) wifiView.findViewById(R.id.ssid_label);
        ssidLabel.setLocalText("SSID");

        LocalTextView pwdLabel = (LocalTextView) wifiView.findViewById(R.id.pwd_label);
        pwdLabel.setLocalText("Password");

        LocalTextView pwdAgainLabel = (LocalTextView) wifiView.findViewById(R.id.pwd_again_label);
        pwdAgainLabel.setLocalText("Password Again");

        ssidEdit = (EditText) wifiView.findViewById(R.id.ssid_value);
        if (ssid != null) {
            ssidEdit.setText(ssid);
        }

        pwdEdit = (EditText) wifiView.findViewById(R.id.pwd_value);
        // Both password fields mask their input, and focus starts on the first one.
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdEdit.requestFocus();
        pwdAgainEdit = (EditText) wifiView.findViewById(R.id.pwd_again_value);
        pwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Encodes the two flags into one code: none 0, vertical only 1, horizontal only 2, both 3. For
     * example, vertical on and horizontal off gives 1, which is written to parameter 8230 as param
     * 5. It runs on the UI thread straight from the switch listener, and its acknowledgement shows
     * no message.
     */
    private void sendFlipParam() {
        int flip = 0;
        if (!flipVertical && !flipHorizontal) {
            flip = 0;
        } else if (flipVertical && !flipHorizontal) {
            flip = 1;
        } else if (!flipVertical && flipHorizontal) {
            flip = 2;
        } else if (flipVertical && flipHorizontal) {
            flip = 3;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("param", 5);
            jsonObject.put("value", flip);
        } catch (Exception e) {
            jsonObject = null;
        }
        if (jsonObject != null) {
            NativeCaller.SetParam(deviceHandle, 8230, jsonObject.toString());
        }
    }

    /**
     * super.onBackPressed runs first. Then any pending dialog is dismissed, and toClose releases
     * the player, cancels the timer and calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        toClose();
    }

    /**
     * The back key is routed to onBackPressed and consumed, so the key and the system back action
     * close the screen the same way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the format request with an empty body on a worker thread. The dialog cannot be
     * cancelled; the 8228 acknowledgement closes it and shows a completion message. Nothing
     * happens before deviceReady.
     */
    private void formatSdCard() {
        if (deviceReady) {
            progressDialog = ProgressDialog.show(this, "", StringUtils.localize(getResources().getString(R.string.loading)), true, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NativeCaller.SetParam(deviceHandle, 8228, "");
                }
            }).start();
        }
    }

    /**
     * Closes only when the login handle matches the one passed in the intent extras; notices for
     * other logins are ignored. It runs on the main thread, because toClose releases the player
     * and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceLoginInfo loginInfo) {
        Logger.d("IPCFullScreenFragment", "DaHua IPC 断线通知");
        if (loginInfo.getLoginHandle() == ipcData.getLoginHandle()) {
            toClose();
        }
    }

    /**
     * Shows a result message for every snapshot result event, whether the snapshot came from a tap
     * or was the automatic one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCSnapSuccess event){
        if(event.isSuccess()){
            showMessageDialog(StringUtils.localize("Save the photo successfully"));
        }else{
            showMessageDialog(StringUtils.localize("Fail to save the photo"));
        }
    }

    /**
     * Required by the listener interface; picture data delivered here is ignored.
     */
    @Override
    public void takePicture(byte[] data, int type, int size) {

    }
}
