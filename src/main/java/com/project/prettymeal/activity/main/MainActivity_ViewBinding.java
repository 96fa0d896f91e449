/*
 * Binds MainActivity's view fields to the views found under a root view, hooks clicks on ll_add to
 * the activity's onClick, and undoes both in unbind. The constructor fills every field at once and
 * unbind clears them, so the activity's fields are set only between the two calls.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener after target.llAdd has been nulled.
   */
  private View llAddView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, the search starts from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the requested class.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.countEvent = Utils.findRequiredViewAsType(source, R.id.count_event, "field 'countEvent'", TextView.class);
    target.countPhoto = Utils.findRequiredViewAsType(source, R.id.count_photo, "field 'countPhoto'", TextView.class);
    target.llEvent1 = Utils.findRequiredViewAsType(source, R.id.ll_event1, "field 'llEvent1'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.countPay = Utils.findRequiredViewAsType(source, R.id.count_pay, "field 'countPay'", TextView.class);
    target.countFar = Utils.findRequiredViewAsType(source, R.id.count_far, "field 'countFar'", TextView.class);
    target.llEnvet = Utils.findRequiredViewAsType(source, R.id.ll_envet, "field 'llEnvet'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RecyclerView.class);
    // ll_add is fetched as a plain View first, so one reference serves the cast field, the stored
    // llAddView and the listener.
    View view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind stops here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userSign = null;
    target.llUser = null;
    target.line1 = null;
    target.countEvent = null;
    target.countPhoto = null;
    target.llEvent1 = null;
    target.line2 = null;
    target.countPay = null;
    target.countFar = null;
    target.llEnvet = null;
    target.llData = null;
    target.llAdd = null;
    target.llMain = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
