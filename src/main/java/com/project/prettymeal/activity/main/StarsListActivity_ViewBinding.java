/*
 * Binds a StarsListActivity's pager, tab strip, search box and cancel label by id, and sends
 * cancel clicks to the target's no-argument onClick. The cancel view is kept so unbind can remove
 * its listener after clearing the fields. Unbind throws if called twice.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.prettymeal.R;
import com.project.prettymeal.widget.SearchEditText;

public class StarsListActivity_ViewBinding implements Unbinder {
  private StarsListActivity target;

  private View cancelView;

  @UiThread
  public StarsListActivity_ViewBinding(StarsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarsListActivity_ViewBinding(final StarsListActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditText.class);
    // The description names both the field and the method, so ButterKnife's missing-view error
    // says which binding failed.
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view here, since only this one view is routed to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.search = null;
    target.cancel = null;

    // Removing the listener ends the view's reference to the target through that listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
