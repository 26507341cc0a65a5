/*
 * Binds the camera-list fragment's back button, title, empty-list text, gallery and gallery dots
 * row to the fragment's fields, and routes back clicks to toClose through a debounced listener.
 * Only the back button gets a listener, so only it is kept in commonBarBackView for unbind to
 * detach. unbind nulls the five fields and throws if it is called a second time.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SlideOnePageGallery;

/**
 * Binds the views and click handlers of IPCListCombinationFragment; the fragment's unbinder
 * releases them.
 */
public class IPCListCombinationFragment_ViewBinding implements Unbinder {
    private IPCListCombinationFragment target;

    private View commonBarBackView;

    public IPCListCombinationFragment_ViewBinding(final IPCListCombinationFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that it is
        // an ImageView and names the field if it is not.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
        target.ipcListGallery = Utils.findRequiredViewAsType(source, R.id.ipc_list_gallery, "field 'ipcListGallery'", SlideOnePageGallery.class);
        target.ipcListGalleryDots = Utils.findRequiredViewAsType(source, R.id.ipc_list_gallery_dots, "field 'ipcListGalleryDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IPCListCombinationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.listviewEmpty = null;
        target.ipcListGallery = null;
        target.ipcListGalleryDots = null;

        // The back view's listener still refers to target, so nulling the fields alone would leave
        // it attached.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
