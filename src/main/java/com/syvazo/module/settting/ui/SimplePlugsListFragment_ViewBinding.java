/*
 * Connects a SimplePlugsListFragment to its layout. It assigns the title, plug list, empty-list
 * text and the bottom bar's icon, text, line, arrow and button to the fragment's fields. It also
 * wires three inputs: an item tap on the list calls toChangePlugName with the tapped position, a
 * click on the bottom button calls toCustomRemote, and a click on the back view calls toClose. The
 * three views with listeners are kept in fields here so unbind can remove those listeners after
 * clearing the fragment's fields, and unbind may run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.burg.protect.R;
import com.syvazo.ui.LocalTextView;

public class SimplePlugsListFragment_ViewBinding implements Unbinder {
  private SimplePlugsListFragment target;

  private View plugsListView;

  private View bottomBtnView;

  private View commonBarBackView;

  public SimplePlugsListFragment_ViewBinding(final SimplePlugsListFragment target, View source) {
    this.target = target;

    View view;
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.smart_plugs_list, "field 'smartPlugsList' and method 'toChangePlugName'");
    target.smartPlugsList = Utils.castView(view, R.id.smart_plugs_list, "field 'smartPlugsList'", SwipeMenuListView.class);
    plugsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.toChangePlugName(position);
      }
    });
    target.listviewEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
    target.smartListBottomLeftIcon = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_left_icon, "field 'smartListBottomLeftIcon'", ImageView.class);
    target.smartListBottomText = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_text, "field 'smartListBottomText'", LocalTextView.class);
    target.smartListBottomLine = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_line, "field 'smartListBottomLine'", ImageView.class);
    target.smartListBottomGoto = Utils.findRequiredViewAsType(source, R.id.smart_list_bottom_goto, "field 'smartListBottomGoto'", ImageView.class);
    // The bottom button is bound both as a field and for clicks from a single lookup.
    view = Utils.findRequiredView(source, R.id.smart_list_bottom_btn, "field 'smartListBottomBtn' and method 'toCustomRemote'");
    target.smartListBottomBtn = Utils.castView(view, R.id.smart_list_bottom_btn, "field 'smartListBottomBtn'", RelativeLayout.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCustomRemote();
      }
    });
    // The back view is bound only for its click, so commonBarBackView is the only handle unbind
    // has on it.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
    commonBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClose();
      }
    });
  }

  @Override
  public void unbind() {
    SimplePlugsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarTitle = null;
    target.smartPlugsList = null;
    target.listviewEmpty = null;
    target.smartListBottomLeftIcon = null;
    target.smartListBottomText = null;
    target.smartListBottomLine = null;
    target.smartListBottomGoto = null;
    target.smartListBottomBtn = null;

    ((AdapterView<?>) plugsListView).setOnItemClickListener(null);
    plugsListView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    commonBarBackView.setOnClickListener(null);
    commonBarBackView = null;
  }
}
