/*
 * Connects a ShareQR fragment to its layout. The constructor finds the back image, title, QR
 * image, name, note and hint by id, assigns them to the fragment's fields, and sends clicks on the
 * back image to toClose. Only the back view is also held here, because unbind must remove its
 * listener after nulling the fragment's fields, and a second unbind throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class ShareQR_ViewBinding implements Unbinder {
  private ShareQR target;

  private View commonBarBackView;

  public ShareQR_ViewBinding(final ShareQR target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used for both the field and the click listener, and
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClose();
      }
    });
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    target.shareQrImageview = Utils.findRequiredViewAsType(source, R.id.share_qr_imageview, "field 'shareQrImageview'", ImageView.class);
    target.shareQrName = Utils.findRequiredViewAsType(source, R.id.share_qr_name, "field 'shareQrName'", TextView.class);
    target.shareQrNote = Utils.findRequiredViewAsType(source, R.id.share_qr_note, "field 'shareQrNote'", LocalTextView.class);
    target.shareQrHint = Utils.findRequiredViewAsType(source, R.id.share_qr_hint, "field 'shareQrHint'", LocalTextView.class);
  }

  @Override
  public void unbind() {
    ShareQR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.shareQrImageview = null;
    target.shareQrName = null;
    target.shareQrNote = null;
    target.shareQrHint = null;

    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
