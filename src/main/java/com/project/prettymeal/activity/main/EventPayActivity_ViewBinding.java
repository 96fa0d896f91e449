/*
 * Finds three required views in an EventPayActivity and stores them in its fields, searching from
 * the window's decor view unless another root is given. unbind later sets those fields to null and
 * may run only once.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class EventPayActivity_ViewBinding implements Unbinder {
  private EventPayActivity target;

  @UiThread
  public EventPayActivity_ViewBinding(EventPayActivity target) {
    // Passes the decor view as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventPayActivity_ViewBinding(EventPayActivity target, View source) {
    this.target = target;

    target.llItemAdd = Utils.findRequiredViewAsType(source, R.id.ll_item_add, "field 'llItemAdd'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPayActivity target = this.target;
    // target is cleared just below, so a repeated unbind reaches this check and throws rather than
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemAdd = null;
    target.llMain = null;
    target.tableLayout = null;
  }
}
