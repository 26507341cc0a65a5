/*
 * Binds every view field of a gallery row holder to its view in the row layout, and later clears
 * those fields again. The constructor looks up each field in the source view by resource id and
 * expected class, and stores the result straight into the holder's package-visible fields.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has another class, and the
 * quoted field name goes into that error message. unbind reverses the binding and can succeed only
 * once, because it drops its target reference before it clears the fields.
 */
package com.syvazo.module.settting.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MyViewFlipper;

/**
 * Implements Unbinder so the owner of a holder can release its view references. Each instance is
 * tied to the single holder passed to its constructor.
 */
public class DaHuaGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It becomes null after unbind, and unbind uses that null
     * to detect a repeated call.
     */
    private DaHuaGalleryAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, with source being the inflated row root. All 31 lookups happen
     * here at once, so a layout that lacks any of these ids fails while the holder is being built,
     * not when a view is first used.
     */
    @UiThread
    public DaHuaGalleryAdapter$ViewHolder_ViewBinding(DaHuaGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup stands alone, so their order has no effect on the result. This frame is the
        // container that later receives the player's surface.
        target.ipcView = Utils.findRequiredViewAsType(source, R.id.ipc_view, "field 'ipcView'", FrameLayout.class);
        target.ipcPreview = Utils.findRequiredViewAsType(source, R.id.ipc_preview, "field 'ipcPreview'", ImageView.class);
        target.ipcLoading = Utils.findRequiredViewAsType(source, R.id.ipc_loading, "field 'ipcLoading'", ImageView.class);
        target.ipcName = Utils.findRequiredViewAsType(source, R.id.ipc_name, "field 'ipcName'", TextView.class);
        target.ipcListMin = Utils.findRequiredViewAsType(source, R.id.ipc_list_min, "field 'ipcListMin'", ImageView.class);
        target.ipcListMore = Utils.findRequiredViewAsType(source, R.id.ipc_list_more, "field 'ipcListMore'", ImageView.class);
        target.ipcListSetting = Utils.findRequiredViewAsType(source, R.id.ipc_list_setting, "field 'ipcListSetting'", ImageView.class);
        target.ipcControlMain = Utils.findRequiredViewAsType(source, R.id.ipc_control_main, "field 'ipcControlMain'", RelativeLayout.class);
        target.ipcControlQuickControlBack = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_back, "field 'ipcControlQuickControlBack'", ImageView.class);
        target.ipcControlQuickControlTitle = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_title, "field 'ipcControlQuickControlTitle'", TextView.class);
        target.ipcControlQuickControlMove = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_move, "field 'ipcControlQuickControlMove'", ImageView.class);
        target.ipcControlQuickControlSnapshot = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_snapshot, "field 'ipcControlQuickControlSnapshot'", ImageView.class);
        target.ipcControlQuickControlListen = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_listen, "field 'ipcControlQuickControlListen'", ImageView.class);
        target.ipcControlQuickControlSpeak = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control_speak, "field 'ipcControlQuickControlSpeak'", ImageView.class);
        target.ipcControlQuickControl = Utils.findRequiredViewAsType(source, R.id.ipc_control_quick_control, "field 'ipcControlQuickControl'", RelativeLayout.class);
        target.ipcControlMoveLayoutBack = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_layout_back, "field 'ipcControlMoveLayoutBack'", ImageView.class);
        target.ipcControlMoveLayoutTitle = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_layout_title, "field 'ipcControlMoveLayoutTitle'", TextView.class);
        target.ipcControlMoveLeft = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_left, "field 'ipcControlMoveLeft'", ImageView.class);
        target.ipcControlMoveUp = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_up, "field 'ipcControlMoveUp'", ImageView.class);
        target.ipcControlMoveDown = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_down, "field 'ipcControlMoveDown'", ImageView.class);
        target.ipcControlMoveRight = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_right, "field 'ipcControlMoveRight'", ImageView.class);
        target.ipcControlMoveZoomIn = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_zoom_in, "field 'ipcControlMoveZoomIn'", ImageView.class);
        target.ipcControlMoveZoomOut = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_zoom_out, "field 'ipcControlMoveZoomOut'", ImageView.class);
        target.ipcControlMoveLayoutNew = Utils.findRequiredViewAsType(source, R.id.ipc_control_move_layout_new, "field 'ipcControlMoveLayoutNew'", RelativeLayout.class);
        target.ipcControlTalkLayoutBack = Utils.findRequiredViewAsType(source, R.id.ipc_control_talk_layout_back, "field 'ipcControlTalkLayoutBack'", ImageView.class);
        target.ipcControlTalkLayoutTitle = Utils.findRequiredViewAsType(source, R.id.ipc_control_talk_layout_title, "field 'ipcControlTalkLayoutTitle'", TextView.class);
        target.ipcControlTalk = Utils.findRequiredViewAsType(source, R.id.ipc_control_talk, "field 'ipcControlTalk'", ImageView.class);
        target.ipcControlListenLayoutNew = Utils.findRequiredViewAsType(source, R.id.ipc_control_listen_layout_new, "field 'ipcControlListenLayoutNew'", RelativeLayout.class);
        // The flipper must be a MyViewFlipper. If the layout holds a view of an unrelated class
        // under this id, the class check fails here.
        target.ipcControlFlipper = Utils.findRequiredViewAsType(source, R.id.ipc_control_flipper, "field 'ipcControlFlipper'", MyViewFlipper.class);
        target.ipcFullScreen = Utils.findRequiredViewAsType(source, R.id.ipc_full_screen, "field 'ipcFullScreen'", ImageView.class);
        // The status label has to be a LocalTextView because the adapter calls setLocalText on it.
        target.ipcStatus = Utils.findRequiredViewAsType(source, R.id.ipc_status, "field 'ipcStatus'", LocalTextView.class);
    }

    /**
     * Copies the target into a local first, so this.target can be dropped before the fields are
     * cleared through the local copy.
     */
    @Override
    public void unbind() {
        DaHuaGalleryAdapter.ViewHolder target = this.target;
        // A second call throws instead of doing nothing, which makes a double release visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference marks the binding as released before any field is touched.
        this.target = null;

        // Each field is set to null so the holder no longer references the views of this layout.
        // After this point the fields cannot be used until the holder is bound again.
        target.ipcView = null;
        target.ipcPreview = null;
        target.ipcLoading = null;
        target.ipcName = null;
        target.ipcListMin = null;
        target.ipcListMore = null;
        target.ipcListSetting = null;
        target.ipcControlMain = null;
        target.ipcControlQuickControlBack = null;
        target.ipcControlQuickControlTitle = null;
        target.ipcControlQuickControlMove = null;
        target.ipcControlQuickControlSnapshot = null;
        target.ipcControlQuickControlListen = null;
        target.ipcControlQuickControlSpeak = null;
        target.ipcControlQuickControl = null;
        target.ipcControlMoveLayoutBack = null;
        target.ipcControlMoveLayoutTitle = null;
        target.ipcControlMoveLeft = null;
        target.ipcControlMoveUp = null;
        target.ipcControlMoveDown = null;
        target.ipcControlMoveRight = null;
        target.ipcControlMoveZoomIn = null;
        target.ipcControlMoveZoomOut = null;
        target.ipcControlMoveLayoutNew = null;
        target.ipcControlTalkLayoutBack = null;
        target.ipcControlTalkLayoutTitle = null;
        target.ipcControlTalk = null;
        target.ipcControlListenLayoutNew = null;
        target.ipcControlFlipper = null;
        target.ipcFullScreen = null;
        target.ipcStatus = null;
    }
}
