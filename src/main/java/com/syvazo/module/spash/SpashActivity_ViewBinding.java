/*
 * Connects SpashActivity's appVersion field to the app_version view and clears it again on unbind.
 */
package com.syvazo.module.spash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class SpashActivity_ViewBinding implements Unbinder {

    private SpashActivity target;

    public SpashActivity_ViewBinding(SpashActivity target) {
        // With no root view given, the lookup searches the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpashActivity_ViewBinding(SpashActivity target, View source) {
        this.target = target;
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", LocalTextView.class);
    }

    @Override
    public void unbind() {
        SpashActivity target = this.target;
        // The target is dropped on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersion = null;
    }
}
