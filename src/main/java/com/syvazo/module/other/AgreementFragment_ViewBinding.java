/*
 * Binds AgreementFragment's agreementWebview to the agreement_webview view, failing with an error
 * if that view is missing or of another type, and clears the field again on unbind. A second
 * unbind throws IllegalStateException because the first one clears the target reference.
 */
package com.syvazo.module.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.burg.protect.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWebview = null;
  }
}
