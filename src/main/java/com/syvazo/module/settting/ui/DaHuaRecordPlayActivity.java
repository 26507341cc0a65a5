/*
 * Plays a recorded video segment from a camera device between a start and an end time, drawing it
 * into a SurfaceView through a PlaybackController built from the intent extras. onCreate reads the
 * extras, turns both times into milliseconds, wires the pause, resume, mute and fullscreen
 * controls, sizes both progress bars to the segment length in seconds and calls startPlay. When
 * the controller reports the playback task done, a one-second RxJava timer advances the bars; near
 * the end it pauses and marks that the next resume must restart from the beginning. EventBus
 * events show or dismiss a loading dialog, and a matching login-handle event closes the screen.
 * The playing flag is shared by the click handlers, the timer and the event handlers, and each of
 * them reads or changes it.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.video.ipc.DeviceLoginInfo;
import com.app.video.ipc.PlaybackController;
import com.burg.protect.R;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvazo.util.DateUtils;
import com.syvazo.util.Logger;
import com.syvazo.util.StringUtils;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCStatueEvent;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class DaHuaRecordPlayActivity extends Activity implements PlaybackController.TimeCallback {
    /**
     * Elapsed seconds counted by the progress timer while playing. It is reset to 0 when playback
     * reaches 95% of the segment and when a type 100 status arrives.
     */
    int time = 0;
    /**
     * Start and end of the segment as passed in the extras; both are also handed to doPlayBack on
     * every (re)start.
     */
    private NET_TIME startTime;
    private NET_TIME endTime;
    /**
     * Parsed from the NET_TIME text with the pattern "yyyy-MM-dd HH:mm:ss"; stays 0 if parsing
     * fails, and the timer then never updates the bars because it requires both to be non-zero.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Segment length in seconds and the max of both bars, e.g. 10:00:00 to 10:05:00 gives 300.
     */
    private int durationSeconds;
    /**
     * Set when playback reaches 95%; the next resume tap then calls startPlay instead of
     * play(true).
     */
    private boolean needsRestart;


    RelativeLayout commonBar;
    SurfaceView glView;

    LinearLayout controlView;
    ImageView resumePauseButton;

    ImageView volumeButton;
    int fileSize;
    /**
     * Last value pushed to both bars; the timer sets it equal to time.
     */
    int progress = 0;
    boolean muted = false;
    boolean playing = true;

    boolean fullscreen = false;
    LinearLayout fullscreenControl;
    ImageView glViewFullscreenButton;
    NumberProgressBar seekBarFullscreen;
    ImageView volumeFullscreenButton;
    ProgressDialog loadingDialog;
    NumberProgressBar seekBar;

    /**
     * Compared with the handle in DeviceLoginInfo events to decide whether this screen's device
     * went offline.
     */
    private long loginHandle = -1;

    /**
     * Passed as the first argument of doPlayBack.
     */
    private int HDMode;

    private final int STATE_IDLE = 0;
    private final int STATE_PLAYING = 1;
    private final int STATE_PAUSED = 2;

    private int pendingState = STATE_IDLE;
    /**
     * Gates the resume button; while false its taps are ignored.
     */
    private boolean controlsEnabled = true;

    private TextView titleText;

    /**
     * The only message type mHandler acts on.
     */
    private final int MSG_PROGRESS = 0x25;


    private final String TAG = "DaHuaRecordPlayActivity";



    /**
     * Receives progress from invoke, which may come from a non-UI thread, and applies it on the
     * main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                // msg.obj is a boxed Long of seconds from the segment start; only the portrait bar
                // is updated here.
                long progress = (long) msg.obj;
                seekBar.setProgress((int) progress);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer first keeps onNext from calling into the controller after it is
        // released below.
        if (progressTimer != null) progressTimer.unsubscribe();
        // Dismissing here keeps the dialog from outliving its window when the screen ends while
        // loading.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (playbackController != null) {
            playbackController.release();
            playbackController = null;
        }

    }

    private PlaybackController playbackController;
    private Subscription progressTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_dahua_record_play);


        commonBar = (RelativeLayout) findViewById(R.id.common_bar);
        controlView = (LinearLayout) findViewById(R.id.control_view);
        fullscreenControl = (LinearLayout) findViewById(R.id.fullscreen_control);

        titleText = (TextView) findViewById(R.id.common_bar_title);
        titleText.setText(StringUtils.localize("Play Record"));

        glView = (SurfaceView) findViewById(R.id.glview);


        Bundle extras = getIntent().getExtras();
        // Assumes the launching intent carries extras; getExtras returns null otherwise and this
        // line fails.
        fileSize = extras.getInt("fileSize");
        HDMode = extras.getInt("HDMode");

        startTime = (NET_TIME) extras.getSerializable("star_time");
        endTime = (NET_TIME) extras.getSerializable("end_time");
        loginHandle = extras.getLong("loginHandle");
        // On a parse failure only the stack trace is printed and the millis stay 0.
        try {
            startMillis = DateUtils.stringToLong(startTime.toString(), "yyyy-MM-dd HH:mm:ss");
            endMillis = DateUtils.stringToLong(endTime.toString(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        findViewById(R.id.common_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resumePauseButton = (ImageView) findViewById(R.id.resume_pause);
        volumeFullscreenButton = (ImageView) findViewById(R.id.volume_fullscreen);
        // Updates both volume icons together so the portrait and fullscreen controls never
        // disagree; volumeButton is assigned further down but is only read when a click arrives,
        // after onCreate has finished.
        volumeFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muted) {
                    volumeFullscreenButton.setImageResource(R.drawable.icon_ipc_video_mute);
                    volumeButton.setImageResource(R.drawable.icon_ipc_video_mute);
                } else {
                    volumeFullscreenButton.setImageResource(R.drawable.icon_ipc_video_sounds);
                    volumeButton.setImageResource(R.drawable.icon_ipc_video_sounds);
                }
                muted = !muted;
                // Sound is enabled exactly when not muted, using the value after the toggle.
                playbackController.setSound(!muted);
            }
        });
        // Only resumes; pausing is done by tapping the video surface.
        resumePauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!controlsEnabled) return;
                // After the 95% stop the controller was paused at the end, so playback is started
                // again from startTime rather than resumed.
                if (needsRestart) {
                    needsRestart = false;
                    playing = true;
                    resumePauseButton.setVisibility(View.GONE);
                    startPlay();
                    return;
                }
                //resumeOrPause
                if (!playing) {
                    playing = true;
                    playbackController.play(true);
                    resumePauseButton.setVisibility(View.GONE);
                }
            }
        });
        glViewFullscreenButton = (ImageView) findViewById(R.id.glview_fullscreen);
        glViewFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering fullscreen forces landscape, moves the toggle button to the top, hides
                // the portrait controls and shows the fullscreen bar.
                if (!fullscreen) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    fullscreen = true;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glViewFullscreenButton.getLayoutParams();
                    // A rule added with 0 clears that rule, so the button is anchored to only one
                    // edge at a time.
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    commonBar.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    volumeButton.setVisibility(View.GONE);
                    controlView.setVisibility(View.GONE);
                    resumePauseButton.setImageResource(R.drawable.icon_ipc_play_fullscreen);
                    fullscreenControl.setVisibility(View.VISIBLE);
                    glViewFullscreenButton.setImageResource(R.drawable.icon_ipc_small_screen);
                } else {
                    // Leaving fullscreen forces portrait and restores the portrait controls and
                    // icons.
                    fullscreen = false;
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glViewFullscreenButton.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    commonBar.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    volumeButton.setVisibility(View.VISIBLE);
                    controlView.setVisibility(View.VISIBLE);
                    fullscreenControl.setVisibility(View.GONE);
                    resumePauseButton.setImageResource(R.drawable.icon_ipc_play);
                    glViewFullscreenButton.setImageResource(R.drawable.icon_ipc_full_screen);
                }
            }
        });
        // Tapping the video pauses it and shows the resume button; it does nothing when already
        // paused.
        glView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playing) {
                    playing = false;
                    playbackController.play(false);
                    resumePauseButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // volumeButton is looked up by the id resume_pause_btn.
        volumeButton = (ImageView) findViewById(R.id.resume_pause_btn);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //mute
                if (muted) {
                    volumeButton.setImageResource(R.drawable.icon_ipc_video_mute);
                    volumeFullscreenButton.setImageResource(R.drawable.icon_ipc_video_mute);

                } else {
                    volumeButton.setImageResource(R.drawable.icon_ipc_video_sounds);
                    volumeFullscreenButton.setImageResource(R.drawable.icon_ipc_video_sounds);
                }
                muted = !muted;
                playbackController.setSound(!muted);
            }
        });
        // Both icons start in the same state, matching muted = false.
        volumeButton.setImageResource(R.drawable.icon_ipc_video_mute);
        volumeFullscreenButton.setImageResource(R.drawable.icon_ipc_video_mute);

        // Whole seconds between the parsed bounds.
        durationSeconds = (int) ((endMillis - startMillis) / 1000);

        // Bars are found only here; the fullscreen listener and mHandler read them later, after
        // onCreate.
        seekBar = (NumberProgressBar) findViewById(R.id.seekBar);
        seekBarFullscreen = (NumberProgressBar) findViewById(R.id.seekBar_fullscreen);
        seekBar.setMax(durationSeconds);
        seekBar.setReachedBarColor(getResources().getColor(R.color.text_blue_1));
        seekBarFullscreen.setMax(durationSeconds);
        seekBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        seekBarFullscreen.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        seekBarFullscreen.setReachedBarColor(getResources().getColor(R.color.text_blue_1));
        NET_RECORDFILE_INFO info = (NET_RECORDFILE_INFO) extras.getSerializable("file_info");

        // Built with the login handle and the record file info from the extras; setCallBack makes
        // invoke receive the controller's time callbacks.
        playbackController = new PlaybackController(this, extras.getLong("loginHandle"), info);

        playbackController.setCallBack(this);

        startPlay();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the screen is visible; onStop unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted only when the activity is really finishing, not when it merely goes to the
        // background.
        if (isFinishing()) EventBus.getDefault().post(new CloseActivityEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Already on the main thread, so the runOnUiThread calls below run their Runnable at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IPCStatueEvent event) {

        int type = event.getType();


        // Type 11 shows a blocking loading dialog (indeterminate, not cancelable by the user).
        if (type == 11) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Not cancelable by the user; only a type 100 event, or the screen ending,
                    // dismisses it.
                    loadingDialog = ProgressDialog.show(DaHuaRecordPlayActivity.this, null, StringUtils.localize(getResources().getString(R.string.loading)), true, false);
                }
            });

        } else if (type == 100) {

            // Type 100 clears the loading dialog and resets both bars and the counter; playing
            // becomes false so the timer stops counting, while needsRestart is left alone, so the
            // next resume tap calls play(true).
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    progress = 0;
                    time = 0;

                    seekBar.setProgress(progress);
                    seekBarFullscreen.setProgress(progress);
                    resumePauseButton.setVisibility(View.VISIBLE);
                    resumePauseButton.setClickable(true);
                    playing = false;
                }
            });

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_record_play, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Controller callback; the parameters are ignored and the current OSD time is turned into
     * seconds from the segment start, e.g. 10:01:30 with a 10:00:00 start sends 90.
     */
    @Override
    public void invoke(long lPlayHandle, int type, int param) {
        // The OSD time as seconds from the segment's start, the bar's unit.
        NET_TIME osdTime = playbackController.getOSDtime();
        if (osdTime != null) {
            Message msg = mHandler.obtainMessage(MSG_PROGRESS);
            try {
                msg.obj = (DateUtils.stringToLong(osdTime.toString(), "yyyy-MM-dd HH:mm:ss") - startMillis) / 1000;
            } catch (ParseException e) {
                // A failed parse drops this update; the obtained message is never sent.
                return;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Ticks every second, starting immediately. Every completed playback task starts a timer in
     * place of the one before.
     */
    private void startProgressTimer() {
        // Cancels the previous timer so only one counter runs; two would add two seconds per tick.
        if (progressTimer != null) progressTimer.unsubscribe();
        // Observable.timer with a period runs on RxJava's computation scheduler, so onNext is off
        // the main thread and every view change goes through runOnUiThread.
        progressTimer = Observable.timer(0, 1, TimeUnit.SECONDS).
                subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long tick) {
                        // Paused seconds are not counted.
                        if (!playing) {
                            return;
                        }
                        // The counter advances by one per tick on its own; the OSD time below only
                        // gates whether the bars are updated.
                        time = time + 1;
                        NET_TIME osdTime = playbackController.getOSDtime();
                        if (osdTime != null && endMillis != 0 && startMillis != 0) {
                            Logger.d(TAG, "DaHua IPC 播放时间" + osdTime.toString());

                            try {
                                long timeMills = DateUtils.stringToLong(osdTime.toString(), "yyyy-MM-dd HH:mm:ss");

                                // A zero parse result means no usable OSD time, so this tick is
                                // skipped after time has already been counted.
                                if (timeMills == 0) {
                                    return;
                                }
                                // The bars show counted seconds, not the OSD offset that invoke
                                // computes.
                                progress = time;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekBar.setProgress(progress);
                                        seekBarFullscreen.setProgress(progress);
                                    }
                                });


                                // Float division; with durationSeconds 300 this fires once
                                // progress reaches 285.
                                if (progress * 1.0f / durationSeconds >= 0.95) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            time = 0;
                                            seekBar.setProgress(0);
                                            seekBarFullscreen.setProgress(0);
                                            resumePauseButton.setVisibility(View.VISIBLE);
                                            playing = false;
                                            needsRestart = true;
                                            // Stops the controller at the end; together with
                                            // needsRestart the next resume tap restarts the
                                            // segment.
                                            playbackController.play(false);
                                        }
                                    });
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                });
    }

    /**
     * Plays from startTime to endTime on glView; the progress timer begins only once the task is
     * done, whether or not isInit is set.
     */
    private void startPlay() {
        playbackController.doPlayBack(HDMode, glView, 0, startTime, endTime, new PlaybackController.PlaybackTaskListener() {
            @Override
            public void onTaskDone(boolean isInit) {
                startProgressTimer();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceLoginInfo deviceLoginInfo) {
        Logger.d(TAG, "DaHua IPC 断线通知");
        // Disconnect notices for other devices are ignored; only this screen's login handle closes
        // it.
        if (deviceLoginInfo.getLoginHandle() == loginHandle) {
            finish();
        }

    }



}
