/*
 * Connects the fragment's annotated fields and click methods to views in the inflated layout, and
 * undoes that on unbind. The constructor finds each required view by id and casts it into the
 * target's field. It attaches debounced click listeners that call toClose for the back view and
 * toSeletcTime for the left icon. unbind works once; after it the target is cleared, and a second
 * call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.HeaderListView;
import com.syvazo.ui.LocalTextView;

public class RecordListFragment_ViewBinding implements Unbinder {
    private RecordListFragment target;

    /**
     * Kept so unbind can detach their click listeners after the fragment's fields are set to null.
     */
    private View commonBarBackView;
    private View commonBarLeftIconView;

    public RecordListFragment_ViewBinding(final RecordListFragment target, View source) {
        this.target = target;

        View view;
        // The description text is used in the error raised when the id is not in the layout.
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
        view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon' and method 'toSeletcTime'");
        target.commonBarLeftIcon = Utils.castView(view, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
        commonBarLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSeletcTime();
            }
        });
        target.recordListView = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'recordListView'", HeaderListView.class);
    }

    @Override
    public void unbind() {
        RecordListFragment target = this.target;
        // target set to null marks the bindings as released, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeftIcon = null;
        target.recordListView = null;

        // Removing the listeners drops their reference to the fragment, so a click after unbind
        // does not reach it.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        commonBarLeftIconView.setOnClickListener(null);
        commonBarLeftIconView = null;
    }
}
