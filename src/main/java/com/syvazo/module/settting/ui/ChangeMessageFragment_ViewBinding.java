/*
 * Binds a ChangeMessageFragment to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the fragment's fields, and attaches click listeners that call the
 * fragment's close, toSave and toChangeLanguage methods. The views that get listeners are also
 * kept in this object so unbind can detach them later. unbind is meant to be called once, when the
 * fragment is done with its views; it clears the fragment's fields and the listeners, and a second
 * call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class ChangeMessageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private ChangeMessageFragment target;

    /**
     * This view and the two below are kept only so unbind can remove their click listeners; the
     * fragment's own fields are cleared separately.
     */
    private View viewCommonBarBack;

    private View viewCommonBarLeft;

    private View viewChangeMessageType;

    public ChangeMessageFragment_ViewBinding(final ChangeMessageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method in the description
        // string when the id is missing from source. A layout without this id therefore breaks at
        // binding time rather than later.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        viewCommonBarBack = view;
        // The debouncing listener drops clicks that arrive before the first click's re-enable step
        // has run on the main thread, so one rapid double tap calls close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        view = Utils.findRequiredView(source, R.id.common_bar_left, "field 'commonBarLeft' and method 'toSave'");
        target.commonBarLeft = Utils.castView(view, R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
        viewCommonBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSave();
            }
        });
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.change_message_type, "field 'changeMessageType' and method 'toChangeLanguage'");
        target.changeMessageType = Utils.castView(view, R.id.change_message_type, "field 'changeMessageType'", LocalTextView.class);
        viewChangeMessageType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChangeLanguage();
            }
        });
        target.changeMessageChooessNor = Utils.findRequiredViewAsType(source, R.id.change_message_chooess_nor, "field 'changeMessageChooessNor'", ImageView.class);
        target.changeMessageChooessHint = Utils.findRequiredViewAsType(source, R.id.change_message_chooess_hint, "field 'changeMessageChooessHint'", LocalTextView.class);
        target.changeMessageHint = Utils.findRequiredViewAsType(source, R.id.change_message_hint, "field 'changeMessageHint'", LocalTextView.class);
    }

    @Override
    public void unbind() {
        ChangeMessageFragment target = this.target;
        // Clearing target first means a second call finds null and throws, instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeft = null;
        target.commonTitleBar = null;
        target.changeMessageType = null;
        target.changeMessageChooessNor = null;
        target.changeMessageChooessHint = null;
        target.changeMessageHint = null;

        // Removing the listeners stops a kept view from calling back into the fragment after
        // unbind.
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBarLeft.setOnClickListener(null);
        viewCommonBarLeft = null;
        viewChangeMessageType.setOnClickListener(null);
        viewChangeMessageType = null;
    }
}
