/*
 * Shows a list of cameras as RecyclerView rows, each with a preview image, a status label and a
 * flipper of control panels, and streams at most one camera at a time. A tap on a row goes through
 * toClickPlayIPC. That method either opens a dialog, posts a reconnect event, or releases the old
 * player and starts a new one on a fresh SurfaceView under the shared playerController.
 * currentPosition marks the streaming row, and binding, quick actions and delayed callbacks all
 * check it. Password changes, reconnects and deletions are handed on through EventBus.
 */
package com.syvazo.module.settting.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.video.ipc.DeviceLoginInfo;
import com.app.video.ipc.IpcRestarter;
import com.ipc.sdk.util.CharArrayUtils;
import com.burg.protect.R;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.syvazo.SyvaZoApplication;
import com.syvazo.util.AppUtils;
import com.syvazo.util.StringUtils;
import com.syvazo.util.Logger;
import com.syvazo.model.ChangeIPCPwdEvent;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.DaHuaChangeWrongPwdEvent;
import com.syvazo.model.DaHuaReconnectIPC;
import com.syvazo.model.DeleteIPCEvent;
import com.syvazo.model.IPCData;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.CommonFragmentActivity;
import com.syvazo.module.settting.ui.ConfirmDialog;
import com.syvazo.module.settting.ui.ConfirmDialogBuilder;
import com.syvazo.module.settting.ui.DialogBuilder;
import com.syvazo.module.settting.ui.IPCDaHuaSettingFragment;
import com.syvazo.module.settting.ui.IPCFullScreenFragment;
import com.syvazo.module.settting.ui.IPCThumbnailFragment;
import com.syvazo.module.settting.ui.ModifyPlugsFragment;
import com.syvazo.player.DaHuaPlayer;
import com.syvazo.player.PlayerCallBack;
import com.syvazo.player.PlayerController;
import com.syvazo.player.PlayerParams;
import com.syvazo.ui.ItemAnimationHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyViewFlipper;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback state is adapter-wide rather than per row: one controller, one listening flag and one
 * currentPosition. toClickPlayIPC resets all of them together when a new row starts.
 */
public class DaHuaGalleryAdapter extends RecyclerView.Adapter<DaHuaGalleryAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater = null;
    /**
     * Held by reference as passed in, and indexed directly by adapter position. May be null, which
     * getItemCount treats as an empty list.
     */
    private ArrayList<IPCData> ipcList;
    private Activity mActivity;
    /**
     * The controller for the row now streaming. It is null until the first play and again after
     * toDesory.
     */
    private PlayerController playerController;
    /**
     * Adapter position of the row that owns playerController, or -1 when no row does. Binding, the
     * more button and the delayed connect step all compare against this value.
     */
    private int currentPosition = -1;
    /**
     * Holds at most one entry, under the fixed key "holder". It points at the holder of the most
     * recently started row.
     */
    private WeakHashMap<String, ViewHolder> holders;
    /**
     * Whether listening is on for the current player. The listen button flips it, and every new
     * session resets it to false.
     */
    private boolean listening = false;
    private JSONArray emptyArray = new JSONArray();
    private ItemAnimationHelper itemHelper = new ItemAnimationHelper();
    /**
     * Set when full screen opens. The next bind of the streaming row then resumes its paused
     * player once and clears the flag.
     */
    private boolean resumeOnBind = false;
    /**
     * Stays true until a new session's first automatic snapshot has been taken in onPlaying.
     */
    private boolean firstSnap = true;
    private boolean fromReset = false;
    /**
     * Static, so one flag is shared by every instance of this adapter. This class only ever sets
     * it to true. Once it is true, neither the automatic snapshot nor the snapshot button takes
     * another one.
     */
    public static boolean snapshotTaken;
    /**
     * One spinner animation shared by all rows. It is started on a row's loading icon while that
     * row connects.
     */
    Animation rotateAnimation;
    LinearInterpolator linearInterpolator;
    public String TAG = "DaHuaGalleryAdapter";
    WeakHashMap<String, ImageView> previewViews;

    /**
     * Loads the rotation animation and the inflater once from the activity. The list is kept
     * exactly as given.
     */
    public DaHuaGalleryAdapter(Activity activity, ArrayList<IPCData> datas) {
        mActivity = activity;
        rotateAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.rotation);
        linearInterpolator = new LinearInterpolator();
        mLayoutInflater = LayoutInflater.from(mActivity);
        previewViews = new WeakHashMap<>();
        holders = new WeakHashMap<>();
        this.ipcList = datas;
    }

    /**
     * Replaces the list without notifying the RecyclerView. Rows redraw only once the caller sends
     * a notify call.
     */
    public void setData(ArrayList<IPCData> data) {
        this.ipcList = data;
    }

    public ArrayList<IPCData> getData() {
        return this.ipcList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipc_list_gallery_layout, viewGroup, false);
        itemHelper.onCreateViewHolder(viewGroup, root);
        return new ViewHolder(root);
    }


    /**
     * Rebinds every view and listener of a row. A row other than the streaming one is reset to a
     * still image with a play icon. The streaming row is left as it is so its live surface
     * survives, and it resumes only if full screen was opened. The status label and icon then
     * follow the model's flags in this order: connected, connecting, wrong password, account
     * locked, and otherwise offline.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        itemHelper.onBindViewHolder(viewHolder.itemView, position, getItemCount());
        viewHolder.ipcName.setText(ipcList.get(position).getName());
        // The titles are localized again on every bind, not once per holder.
        viewHolder.ipcControlMoveLayoutTitle.setText(StringUtils.localize(mActivity.getResources().getString(R.string.ipc_control_move)));
        viewHolder.ipcControlTalkLayoutTitle.setText(StringUtils.localize(mActivity.getResources().getString(R.string.ipc_control_talk)));
        Logger.d(TAG, "DaHua IPC,onBindViewHolder pos" + position);
        // Example: with currentPosition 2, binding position 0 removes any surface from that
        // recycled holder and flips it back to child 0, while binding position 2 keeps its stream.
        if (currentPosition != position) {
            Logger.d(TAG, "currentPlayPosition != position");
            // The snapshot path is used only when that file still exists. Otherwise the preview is
            // cleared, so a recycled holder does not keep showing another camera's image.
            if (!TextUtils.isEmpty(ipcList.get(position).getSnapshot())) {
                File file = new File(ipcList.get(position).getSnapshot());
                if (file.exists()) {
                    viewHolder.ipcPreview.setImageURI(Uri.fromFile(file));
                } else {
                    viewHolder.ipcPreview.setImageDrawable(null);
                }
            } else {
                viewHolder.ipcPreview.setImageDrawable(null);
            }
            viewHolder.ipcPreview.setVisibility(View.VISIBLE);
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_play);
            viewHolder.ipcLoading.setVisibility(View.VISIBLE);
            viewHolder.ipcLoading.clearAnimation();
            // Removing all children clears any surface a recycled holder still carries from an
            // earlier session.
            viewHolder.ipcView.removeAllViews();
            if (viewHolder.ipcControlFlipper.getDisplayedChild() != 0)
                viewHolder.ipcControlFlipper.setDisplayedChild(0);
        } else {
            // resumeOnBind is consumed here, so coming back from full screen resumes exactly once.
            if (resumeOnBind) {
                toResumePlayIPC();
                resumeOnBind = false;
            }
        }
        // The checks run in order, so a connected camera shows online even if other flags are also
        // set.
        if (ipcList.get(position).isConnected()) {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_online));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_online));
            // A connected camera whose key equals "9999" keeps the online label but shows the
            // warning icon on its loading view.
            if(ipcList.get(position).getKey().equals("9999")) {
                viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_warning);
            }
        } else if (ipcList.get(position).isConnecting()) {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_connecting));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_connecting));
        } else if (ipcList.get(position).isWrongPassword()) {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_off_wrong_password));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_wrong_pwd));
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_warning);
        } else if (ipcList.get(position).isAccountLocked()) {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.Account_Locked));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_wrong_pwd));
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_warning);
        } else {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_off_online));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_offline));
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_reconnect);
        }
        // Every listener captures this bind's position and holder. The next bind replaces all of
        // them.
        viewHolder.ipcLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClickPlayIPC(position, viewHolder);
            }
        });
        // Full screen is offered only on the streaming row, and only while its camera is
        // connected.
        if (currentPosition == position && ipcList.get(position).isConnected()) {
            viewHolder.ipcFullScreen.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ipcFullScreen.setVisibility(View.GONE);
        }
        viewHolder.ipcFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing for a camera that is not connected. Otherwise it posts a
                // CloseActivityEvent and pauses the player before the new screen starts.
                // resumeOnBind then makes the next bind of this row resume it.
                if (!ipcList.get(position).isConnected()) {
                    return;
                }
                EventBus.getDefault().post(new CloseActivityEvent());
                pausePlayer();
                Bundle bundle = new Bundle();
                bundle.putString("id", ipcList.get(position).getId());
                bundle.putString("name", ipcList.get(position).getName());
                bundle.putString("key", ipcList.get(position).getKey());
                bundle.putString("description", ipcList.get(position).getDescription());
                bundle.putBoolean("move", ipcList.get(position).isCanMove());
                bundle.putBoolean("listen", ipcList.get(position).isCanListen());
                bundle.putBoolean("talk", ipcList.get(position).isCanTalk());
                bundle.putInt("channel", ipcList.get(position).getChannel());
                bundle.putLong("loginHandle", ipcList.get(position).getLoginHandle());
                bundle.putInt("HDMode", ipcList.get(position).getHDMode());

                // The full-screen screen is started as an activity. Every camera field it reads is
                // copied into the extras.
                Intent intent = new Intent(mActivity, IPCFullScreenFragment.class);
                intent.putExtras(bundle);

                mActivity.startActivity(intent);
                resumeOnBind = true;
            }
        });
        viewHolder.ipcName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name opens the edit screen only for cameras that have a key.
                if (TextUtils.isEmpty(ipcList.get(position).getKey())) {
                    return;
                }
                try {
                    JSONObject params = new JSONObject(ipcList.get(position).getKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The callback writes results back. A delete removes the row at the captured
                // position and posts DeleteIPCEvent with that position. A rename updates both the
                // model and the label.
                ModifyPlugsFragment modifyPlugsFragment = ModifyPlugsFragment.newInstance(ipcList.get(position).getName(), ipcList.get(position).getId(), false, true, true, false);
                modifyPlugsFragment.setCallBack(new ModifyPlugsFragment.PlugActionCallback() {

                    @Override
                    public void onDeletePlug(String id) {
                        ipcList.remove(position);
                        notifyItemRemoved(position);
                        EventBus.getDefault().post(new DeleteIPCEvent(position));
                    }

                    @Override
                    public void onChangeName(String name) {
                        ipcList.get(position).setName(name);
                        viewHolder.ipcName.setText(name);
                    }
                });
                ((MainActivity) mActivity).addCommonFragment(modifyPlugsFragment);
            }
        });

        viewHolder.ipcListMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail screen is handed the same list this adapter shows.
                IPCThumbnailFragment ipcDaHuaThumbnailFragment = new IPCThumbnailFragment();
                ipcDaHuaThumbnailFragment.setData(ipcList);
                ((CommonFragmentActivity) mActivity).addCommonFragment(ipcDaHuaThumbnailFragment);
            }
        });

        viewHolder.ipcListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write-storage check applies only when AppUtils.isMarshmallow() is true,
                // while the read-storage and record-audio checks apply on any version. If any one
                // is missing, all three are requested and the tap ends there.
                if ((AppUtils.isMarshmallow() &&
                        ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) ||
                        ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                    return;
                }
                // The panels need a connected camera. If this row is already streaming,
                // toClickPlayIPC changes nothing and the panel still opens.
                if (!ipcList.get(position).isConnected()) {
                    return;
                }
                toClickPlayIPC(position, viewHolder);
                // The quick actions drive the player of this row only: none when it did not start.
                if (currentPosition != position) return;

                // Each quick action is shown only when the camera reports that capability.
                if (ipcList.get(position).isCanListen()) {
                    viewHolder.ipcControlQuickControlListen.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ipcControlQuickControlListen.setVisibility(View.GONE);
                }
                if (ipcList.get(position).isCanTalk()) {
                    viewHolder.ipcControlQuickControlSpeak.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ipcControlQuickControlSpeak.setVisibility(View.GONE);
                }
                if (ipcList.get(position).isCanMove()) {
                    viewHolder.ipcControlQuickControlMove.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ipcControlQuickControlMove.setVisibility(View.GONE);
                }
                viewHolder.ipcControlQuickControlTitle.setText(StringUtils.localize(mActivity.getResources().getString(R.string.Quick_Actions)));

                // The panels nest two levels deep. More opens child 1. From there, move opens
                // child 2 and speak opens child 3, and their back buttons return to child 1. Child
                // 1's own back button returns to child 0.
                Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                slideLeftOut.setFillAfter(true);
                viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
                viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left));
                viewHolder.ipcControlFlipper.setDisplayedChild(1);
            }
        });

        viewHolder.ipcListSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error states go to their dialogs first. Next, a connected camera with the "9999"
                // key is asked for a new password. Only when neither applies does the settings
                // screen open.
                if (ipcList.get(position).isWrongPassword()) {
                    showWrongPasswordDialog(position);
                    return;
                } else if (ipcList.get(position).isAccountLocked()) {
                    showAccountLockedDialog(position, viewHolder);
                    return;
                } else if (ipcList.get(position).isConnected() && ipcList.get(position).getKey().equals("9999")) {
                    ((MainActivity) mActivity).showToast(mActivity.getResources().getString(R.string.ipc_need_change_password), new ConfirmDialog.OkListener() {

                        @Override
                        public void onOkClick() {
                            // With setAutoDismiss(false) the dialog stays open on an empty entry.
                            // It closes only after a non-empty password has been passed to
                            // toUpdataNewIpcPassword.
                            DialogBuilder.createBuilder(mActivity).setOk(mActivity.getResources().getString(R.string.Confirm)).
                                    setCancel(mActivity.getResources().getString(R.string.Cancel)).setDefaultName("9999").
                                    setContent(mActivity.getResources().getString(R.string.ipc_input_password)).setAutoDismiss(false).
                                    setOKListener(new DialogBuilder.DialogOkListener() {

                                        @Override
                                        public void onOkClick(DialogBuilder builder, String text) {
                                            if (TextUtils.isEmpty(text))
                                                return;
                                            toUpdataNewIpcPassword(position, ipcList.get(position), text);
                                            builder.dismiss();
                                        }
                                    }).preBuilder().show();
                        }
                    });
                    return;
                }
                // The settings screen receives the model and its position in the list.
                IPCDaHuaSettingFragment ipcSettingFragment = IPCDaHuaSettingFragment.newInstance();
                ipcSettingFragment.setData(ipcList.get(position));
                ipcSettingFragment.setPosition(position);
                ((CommonFragmentActivity) mActivity).addCommonFragment(ipcSettingFragment);
            }
        });

        viewHolder.ipcControlQuickControlSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a connected controller. Because the flag is static and never cleared here,
                // the button takes no snapshot at all once the automatic first snapshot has set
                // it.
                if (playerController != null && playerController.isConnect()) {
                    if (!snapshotTaken) {
                        snapshotTaken = true;
                        // Manual snapshots pass false, while the automatic first snapshot in
                        // onPlaying passes true.
                        playerController.snap(false);
                    }
                }
            }
        });
        viewHolder.ipcControlQuickControlMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                slideLeftOut.setFillAfter(true);
                viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
                viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left));
                viewHolder.ipcControlFlipper.setDisplayedChild(2);
            }
        });
        viewHolder.ipcControlQuickControlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                slideLeftOut.setFillAfter(true);
                viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_right));
                viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right));
                viewHolder.ipcControlFlipper.setDisplayedChild(0);
            }
        });
        viewHolder.ipcControlMoveLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                slideLeftOut.setFillAfter(true);
                viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_right));
                viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right));
                viewHolder.ipcControlFlipper.setDisplayedChild(1);
            }
        });
        viewHolder.ipcControlTalkLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                slideLeftOut.setFillAfter(true);
                viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_right));
                viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right));
                viewHolder.ipcControlFlipper.setDisplayedChild(1);
            }
        });
        // Speak and listen are hidden on every bind. They reappear only when the more button
        // checks the camera's capabilities.
        viewHolder.ipcControlQuickControlSpeak.setVisibility(View.GONE);
        viewHolder.ipcControlQuickControlListen.setVisibility(View.GONE);
        viewHolder.ipcControlQuickControlSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The talk panel opens only while a player is connected.
                if (playerController != null && playerController.isConnect()) {
                    Animation slideLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left);
                    slideLeftOut.setFillAfter(true);
                    viewHolder.ipcControlFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
                    viewHolder.ipcControlFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_left));
                    viewHolder.ipcControlFlipper.setDisplayedChild(3);
                }
            }
        });
        // The move buttons forward both ACTION_DOWN and ACTION_UP (or the ACTION_CANCEL that ends
        // a press) with the event, so the controller sees press and release. Returning true on
        // ACTION_DOWN is what makes Android deliver the following ACTION_UP. These handlers call playerController directly and
        // expect it to be set.
        viewHolder.ipcControlMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        playerController.moveToLeft(motionEvent);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1f);
                        playerController.moveToLeft(motionEvent);
                        break;
                }
                return true;
            }
        });
        viewHolder.ipcControlMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        playerController.moveToRight(motionEvent);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1f);
                        playerController.moveToRight(motionEvent);
                        break;
                }
                return true;
            }
        });
        viewHolder.ipcControlMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        playerController.moveToUp(motionEvent);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1f);
                        playerController.moveToUp(motionEvent);
                        break;
                }
                return true;
            }
        });

        viewHolder.ipcControlMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        playerController.moveToDown(motionEvent);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1f);
                        playerController.moveToDown(motionEvent);
                        break;
                }
                return true;
            }
        });
        // Push-to-talk: a press starts talking and a release or cancel stops it. Each step is
        // skipped when no controller is connected, and the icon follows the state. True is
        // returned on every path, so the release still arrives after a skipped press.
        viewHolder.ipcControlTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (playerController == null || !playerController.isConnect())
                            return true;
                        playerController.startTalk();
                        viewHolder.ipcControlTalk.setImageResource(R.drawable.icon_ipc_talk_active);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (playerController == null || !playerController.isConnect())
                            return true;
                        playerController.stopTalk();
                        viewHolder.ipcControlTalk.setImageResource(R.drawable.icon_ipc_talk_inactive);
                        break;
                }
                return true;
            }
        });
        viewHolder.ipcControlMoveZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerController.zoomIn();
            }
        });
        viewHolder.ipcControlMoveZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerController.zoomOut();
            }
        });

        // Needs a connected controller. The icon is chosen from the state before the toggle, and
        // the flag is flipped afterwards, so the flag then holds the new state.
        viewHolder.ipcControlQuickControlListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerController == null || !playerController.isConnect())
                    return;
                if (listening) {
                    playerController.stopListen();

                    viewHolder.ipcControlQuickControlListen.setImageResource(R.drawable.icon_ipc_monitor_inactive);
                } else {
                    playerController.startListen();

                    viewHolder.ipcControlQuickControlListen.setImageResource(R.drawable.icon_ipc_monitor_active);
                }
                listening = !listening;
            }
        });
    }

    /**
     * Pauses but keeps both the controller and currentPosition, so resumePlayer or toResumePlayIPC
     * can continue the same session.
     */
    public void pausePlayer() {
        if (playerController != null)
            playerController.pausePlay();
    }

    /**
     * Reapplies the streaming camera's HD mode before resuming. Does nothing while currentPosition
     * is -1.
     */
    public void resumePlayer() {
        if (playerController != null && currentPosition > -1) {
            playerController.setHDMode(ipcList.get(currentPosition).getHDMode());
            playerController.resumePlay();
        }
    }

    /**
     * Pauses the player, forgets which row streams, and returns the last started holder to child 0
     * with no surface. The controller is not released here; the next new session releases it
     * before starting.
     */
    public void toResetCurrentStatus() {
        toStopCurrent();
        currentPosition = -1;
        firstSnap = true;
        fromReset = false;
        // The holder is found under the key "holder", which toClickPlayIPC sets to the row it
        // starts.
        if (holders.get("holder") != null) {
            if (holders.get("holder").ipcControlFlipper.getDisplayedChild() != 0)
                holders.get("holder").ipcControlFlipper.setDisplayedChild(0);
        }
        if (holders.get("holder") != null)
            holders.get("holder").ipcView.removeAllViews();
    }

    /**
     * Returns -1 when no row is streaming.
     */
    public int getCurrentPlayPosition() {
        return currentPosition;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        if (ipcList == null)
            return 0;
        return ipcList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The fields are package-visible because the binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ipc_control_flipper)
        MyViewFlipper ipcControlFlipper;

        @BindView(R.id.ipc_view)
        FrameLayout ipcView;
        @BindView(R.id.ipc_preview)
        ImageView ipcPreview;
        @BindView(R.id.ipc_loading)
        ImageView ipcLoading;
        @BindView(R.id.ipc_name)
        TextView ipcName;
        @BindView(R.id.ipc_control_move_left)
        ImageView ipcControlMoveLeft;
        @BindView(R.id.ipc_control_move_up)
        ImageView ipcControlMoveUp;
        @BindView(R.id.ipc_control_move_down)
        ImageView ipcControlMoveDown;
        @BindView(R.id.ipc_control_move_right)
        ImageView ipcControlMoveRight;
        @BindView(R.id.ipc_control_move_zoom_in)
        ImageView ipcControlMoveZoomIn;
        @BindView(R.id.ipc_control_move_zoom_out)
        ImageView ipcControlMoveZoomOut;
        @BindView(R.id.ipc_control_move_layout_title)
        TextView ipcControlMoveLayoutTitle;
        @BindView(R.id.ipc_control_move_layout_back)
        ImageView ipcControlMoveLayoutBack;
        @BindView(R.id.ipc_control_move_layout_new)
        RelativeLayout ipcControlMoveLayoutNew;
        @BindView(R.id.ipc_list_min)
        ImageView ipcListMin;
        @BindView(R.id.ipc_list_more)
        ImageView ipcListMore;
        @BindView(R.id.ipc_list_setting)
        ImageView ipcListSetting;
        @BindView(R.id.ipc_control_talk)
        ImageView ipcControlTalk;
        @BindView(R.id.ipc_control_talk_layout_back)
        ImageView ipcControlTalkLayoutBack;
        @BindView(R.id.ipc_control_talk_layout_title)
        TextView ipcControlTalkLayoutTitle;
        @BindView(R.id.ipc_control_listen_layout_new)
        RelativeLayout ipcControlListenLayoutNew;
        @BindView(R.id.ipc_control_main)
        RelativeLayout ipcControlMain;
        @BindView(R.id.ipc_full_screen)
        ImageView ipcFullScreen;
        @BindView(R.id.ipc_control_quick_control_snapshot)
        ImageView ipcControlQuickControlSnapshot;
        @BindView(R.id.ipc_control_quick_control_listen)
        ImageView ipcControlQuickControlListen;
        @BindView(R.id.ipc_control_quick_control_move)
        ImageView ipcControlQuickControlMove;
        @BindView(R.id.ipc_control_quick_control_speak)
        ImageView ipcControlQuickControlSpeak;
        @BindView(R.id.ipc_control_quick_control)
        RelativeLayout ipcControlQuickControl;
        @BindView(R.id.ipc_control_quick_control_back)
        ImageView ipcControlQuickControlBack;
        @BindView(R.id.ipc_control_quick_control_title)
        TextView ipcControlQuickControlTitle;
        @BindView(R.id.ipc_status)
        LocalTextView ipcStatus;

        /**
         * ButterKnife.bind fills every annotated field from itemView. The Unbinder it returns is
         * not stored.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Decides what a tap on a row does. Wrong password and locked account open their dialogs. An
     * offline camera shows the spinner and posts a reconnect event, a camera that is connecting is
     * ignored, and the streaming row is left alone. Only a connected camera on another row starts
     * a new session, and even then a "9999" key opens the password prompt instead.
     */
    public void toClickPlayIPC(final int position, final ViewHolder viewHolder) {
        if (ipcList.get(position).isWrongPassword()) {
            showWrongPasswordDialog(position);
            return;
        } else if (ipcList.get(position).isAccountLocked()) {
            showAccountLockedDialog(position, viewHolder);
            return;
        }
        Logger.e("myfuckingTag", "ipc connected:" + ipcList.get(position).isConnected());
        Logger.e("myfuckingTag", "ipc isConnecting:" + ipcList.get(position).isConnecting());
        // Example: if connected and connecting are both false, the row only shows the connecting
        // state and posts a reconnect. The model flags are not changed here.
        if (!ipcList.get(position).isConnected() && !ipcList.get(position).isConnecting()) {
            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_connecting));
            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_connecting));
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_connecting);
            rotateAnimation.setInterpolator(linearInterpolator);
            viewHolder.ipcLoading.startAnimation(rotateAnimation);
            EventBus.getDefault().post(new DaHuaReconnectIPC(position));
            return;
        }
        if (ipcList.get(position).isConnecting())
            return;
        if (currentPosition != position) {
            // the camera still uses the default password, ask for a new one before playing
            if(ipcList.get(position).getKey().equals("9999")) {
                ((MainActivity) mActivity).showToast(mActivity.getResources().getString(R.string.ipc_need_change_password), new ConfirmDialog.OkListener() {

                    @Override
                    public void onOkClick() {
                        DialogBuilder.createBuilder(mActivity).setOk(mActivity.getResources().getString(R.string.Confirm)).
                                setCancel(mActivity.getResources().getString(R.string.Cancel)).setDefaultName("9999").
                                setContent(mActivity.getResources().getString(R.string.ipc_input_password)).setAutoDismiss(false).
                                setOKListener(new DialogBuilder.DialogOkListener() {

                                    @Override
                                    public void onOkClick(DialogBuilder builder, String text) {
                                        if (TextUtils.isEmpty(text))
                                            return;
                                        toUpdataNewIpcPassword(position, ipcList.get(position), text);
                                        builder.dismiss();
                                    }
                                }).preBuilder().show();
                    }
                });
                return;
            }
            // The last session's player is released first, so its stream stops before this one starts.
            if (playerController != null)
                playerController.releasePlay();
            // The session flags are reset first, so onPlaying of the new player takes a first
            // snapshot if snapshotTaken allows it.
            fromReset = false;
            firstSnap = true;
            viewHolder.ipcPreview.setVisibility(View.VISIBLE);
            viewHolder.ipcFullScreen.setVisibility(View.GONE);
            viewHolder.ipcLoading.setVisibility(View.VISIBLE);
            viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_connecting);
            rotateAnimation.setInterpolator(linearInterpolator);
            viewHolder.ipcLoading.startAnimation(rotateAnimation);

            // currentPosition is set before the player starts, so the callbacks and the delayed
            // step compare against this row.
            currentPosition = position;
            // Each session gets a new SurfaceView, which replaces whatever the frame held before.
            final SurfaceView surfaceView = new SurfaceView(SyvaZoApplication.getAppContext());
            viewHolder.ipcView.removeAllViews();
            viewHolder.ipcView.addView(surfaceView);

            // Stored so toResetCurrentStatus can reset this row later.
            holders.put("holder", viewHolder);

            PlayerParams playerParams = new PlayerParams();
            playerParams.setActivity(mActivity)
                    .setData(ipcList.get(position))
                    .setPlayerCallBack(new PlayerCallBack() {
                        @Override
                        public void onConnecting() {

                        }

                        @Override
                        public void onConnectFailed(int code) {
                            // Player callbacks may arrive off the main thread, so every view
                            // change is posted to the UI thread. On failure the row shows the
                            // offline state, the model flags are cleared, and currentPosition goes
                            // back to -1, if this row is still the current one, so the next tap
                            // builds a new session. DeviceLoginInfo is posted with the id and
                            // position.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.ipcLoading.clearAnimation();
                                    viewHolder.ipcPreview.setVisibility(View.VISIBLE);
                                    viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_reconnect);
                                    viewHolder.ipcLoading.setVisibility(View.VISIBLE);
                                    viewHolder.ipcFullScreen.setVisibility(View.GONE);
                                    viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_off_online));
                                    viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_offline));
                                    ipcList.get(position).setConnecting(false);
                                    ipcList.get(position).setConnected(false);
                                    EventBus.getDefault().post(new DeviceLoginInfo(ipcList.get(position).getId(), position));
                                    if (currentPosition == position)
                                        currentPosition = -1;
                                }
                            });
                        }

                        @Override
                        public void onPrePlay(boolean sendVideo) {

                        }

                        // Posts onPlaying to the UI thread and then schedules the step that
                        // reveals the live view.
                        @Override
                        public void onConnectSuccess() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onPlaying();
                                    // The preview image stays up for 1500 ms after connecting. The
                                    // preview, status, spinner and full-screen button are updated
                                    // only if this row is still current by then.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (currentPosition != position)
                                                return;
                                            viewHolder.ipcPreview.setVisibility(View.GONE);
                                            viewHolder.ipcLoading.clearAnimation();
                                            viewHolder.ipcLoading.setVisibility(View.GONE);
                                            viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_online));
                                            viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_online));
                                            viewHolder.ipcFullScreen.setVisibility(View.VISIBLE);
                                        }
                                    }, 1500);
                                }
                            });
                        }

                        // Does not post to the UI thread, because it only calls snap. It takes a
                        // snapshot only when firstSnap is true, snapshotTaken is false and a
                        // controller exists, and then sets both flags so no further automatic
                        // snapshot follows.
                        @Override
                        public void onPlaying() {
                            if (firstSnap && !snapshotTaken) {
                                if (playerController != null) {
                                    playerController.snap(true);
                                    firstSnap = false;
                                    snapshotTaken = true;
                                }
                            }
                        }

                        // Restores the play icon and preview and removes the surface, so the row
                        // looks like one that never played. currentPosition is kept.
                        @Override
                        public void onPausePlay() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.ipcLoading.clearAnimation();
                                    viewHolder.ipcPreview.setVisibility(View.VISIBLE);
                                    viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_play);
                                    viewHolder.ipcLoading.setVisibility(View.VISIBLE);
                                    viewHolder.ipcFullScreen.setVisibility(View.GONE);
                                    viewHolder.ipcView.removeAllViews();
                                }
                            });
                        }

                        // Hides the spinner and preview so the live surface shows through.
                        @Override
                        public void onResumePlay() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.ipcLoading.clearAnimation();
                                    viewHolder.ipcLoading.setVisibility(View.GONE);
                                    viewHolder.ipcPreview.setVisibility(View.GONE);
                                }
                            });
                        }

                        // Returns the row to its idle look on the UI thread. currentPosition is
                        // not changed here.
                        @Override
                        public void onDestory() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.ipcLoading.clearAnimation();
                                    viewHolder.ipcPreview.setVisibility(View.VISIBLE);
                                    viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_play);
                                    viewHolder.ipcLoading.setVisibility(View.VISIBLE);
                                    viewHolder.ipcFullScreen.setVisibility(View.GONE);
                                    // The quick actions and move pad drive a player that is gone.
                                    viewHolder.ipcControlFlipper.setDisplayedChild(0);
                                }
                            });
                        }
                    })
                    .bindPlayView(surfaceView);

            // The field is assigned before startPlay runs, so any callback that reads
            // playerController finds this session's controller.
            final DaHuaPlayer syvazoPlayer = new DaHuaPlayer(playerParams);
            final PlayerController controller = new PlayerController();
            controller.setPlayer(syvazoPlayer);
            playerController = controller;
            controller.startPlay();
            // Listening is stopped and the flag cleared, so every new session starts with
            // listening off, whatever the last one did.
            controller.stopListen();
            listening = false;
            Logger.d(TAG, "DaHua IPC:syvazoPlayer.startPlay();");
            // The surface is handed to the controller only when Android has created it, which
            // happens after startPlay has already run.
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (controller == null && surfaceView == null) return;
                    controller.initSurfaceView(surfaceView);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        }
    }

    /**
     * Pauses only, the same as pausePlayer. The controller and currentPosition are kept.
     */
    public void toStopCurrent() {
        if (playerController != null) {
            playerController.pausePlay();
        }
    }

    /**
     * Releases the player for good and forgets the streaming row. Does nothing when there is no
     * controller.
     */
    public void toDesory() {
        if (playerController != null) {
            playerController.releasePlay();
            playerController = null;
            currentPosition = -1;
        }
    }

    /**
     * Builds the two records the SDK call takes: admin holds the user name "admin" with the
     * current key as password, and goal holds only the new password. The strings become char
     * arrays and are copied into the records' arrays, so a value longer than the target array
     * makes arraycopy throw.
     */
    public void toUpdataNewIpcPassword(final int position, final IPCData ipcData, String newPassword) {
        ((MainActivity) mActivity).showTimeOutLoadinFramgmentWithErrorAlert();
        char[] oldPassWord = CharArrayUtils.StringToCharArray(ipcData.getKey(), "UTF-8");
        char[] newPasswordChars = CharArrayUtils.StringToCharArray(newPassword, "UTF-8");
        USER_INFO_NEW admin = new USER_INFO_NEW();
        USER_INFO_NEW goal = new USER_INFO_NEW();
        char[] adminUserName = CharArrayUtils.StringToCharArray("admin", "UTF-8");

        System.arraycopy(adminUserName, 0, admin.name, 0, adminUserName.length);
        System.arraycopy(newPasswordChars, 0, goal.passWord, 0, newPasswordChars.length);
        System.arraycopy(oldPassWord, 0, admin.passWord, 0, oldPassWord.length);
        // The change event carrying the new password is posted only when the SDK call reports
        // success. On failure the loader closes. The call waits up to five seconds for the
        // camera, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the login handle from the camera's existing session, operation code 6 and a
                // timeout of 5000 ms.
                boolean changed = INetSDK.OperateUserInfoNew(ipcData.getLoginHandle(), 6, goal, admin, 5000);
                if (changed)
                    EventBus.getDefault().post(new ChangeIPCPwdEvent(ipcData.getId(), ipcData.getPid(), ipcData.getName(), position, newPassword));
                else
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) mActivity).closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                    });
            }
        }).start();
    }

    /**
     * Resumes without reapplying HD mode, unlike resumePlayer.
     */
    public void toResumePlayIPC() {
        if (playerController != null) {
            playerController.resumePlay();
        }
    }

    /**
     * Calls setNotNeedToLogin(true) on the activity, then requests storage and audio permissions
     * with request code 1. On versions before M nothing is requested.
     */
    public void requestCameraPermission() {
        ((MainActivity) mActivity).setNotNeedToLogin(true);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mActivity.requestPermissions(permissions, 1);
    }

    /**
     * Offers two ways out of a wrong password. The user can enter a new one, which goes to
     * toCheckNewIpcPassword, or restart the camera through IpcRestarter.
     */
    private void showWrongPasswordDialog(final int position) {
        ConfirmDialogBuilder.createBuilder(mActivity).setOk(mActivity.getResources().getString(R.string.ipc_input_password_hint)).setOkV2(mActivity.getResources().getString(R.string.ipc_reset)).setCancel("Cancel").
                setContent(mActivity.getResources().getString(R.string.ipc_wrong_password)).
                setOKListener(new ConfirmDialogBuilder.ConfirmDialogListener() {

                    @Override
                    public void onOkClick() {
                        DialogBuilder.createBuilder(mActivity).setOk(mActivity.getResources().getString(R.string.Confirm)).
                                setCancel(mActivity.getResources().getString(R.string.Cancel)).setDefaultName("9999").
                                setContent(mActivity.getResources().getString(R.string.ipc_input_password)).setAutoDismiss(false).
                                setOKListener(new DialogBuilder.DialogOkListener() {

                                    @Override
                                    public void onOkClick(DialogBuilder builder, String text) {
                                        if (TextUtils.isEmpty(text))
                                            return;
                                        toCheckNewIpcPassword(position, text);
                                        builder.dismiss();
                                    }
                                }).preBuilder().show();
                    }
                }).
                setOKV2Listener(new ConfirmDialogBuilder.ConfirmDialogListener() {

                    @Override
                    public void onOkClick() {
                        IpcRestarter ipcRestarter = new IpcRestarter(SyvaZoApplication.getAppContext(), ipcList.get(position));
                        ipcRestarter.restart();
                    }
                }).preBuilder().show();
    }

    /**
     * Setting connecting first makes the next bind show the connecting label, because bind checks
     * connecting before wrong password.
     */
    public void toCheckNewIpcPassword(int position, String password) {
        ipcList.get(position).setConnecting(true);
        EventBus.getDefault().post(new DaHuaChangeWrongPwdEvent(position, password));
    }


    /**
     * After the user confirms the camera was reset, the row shows connecting and a reconnect event
     * is posted. The model flags are not changed here.
     */
    private void showAccountLockedDialog(final int position, final ViewHolder viewHolder) {
        ConfirmDialog.createBuilder(mActivity).setOk(mActivity.getResources().getString(R.string.Account_Locked_Reset_done)).setCancel("Cancel").
                setContent(mActivity.getResources().getString(R.string.Account_Locked_reset_camera)).
                setOKListener(new ConfirmDialog.OkListener() {

                    @Override
                    public void onOkClick() {
                        viewHolder.ipcStatus.setLocalText(mActivity.getString(R.string.ipc_connecting));
                        viewHolder.ipcStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.tvIpcConnectStatusBg_connecting));
                        viewHolder.ipcLoading.setImageResource(R.drawable.icon_ipc_connecting);
                        rotateAnimation.setInterpolator(linearInterpolator);
                        viewHolder.ipcLoading.startAnimation(rotateAnimation);
                        EventBus.getDefault().post(new DaHuaReconnectIPC(position));
                    }
                }).preBuilder().show();
    }

}
