/*
 * Binds a FollowedStarsActivity's list and notice views by id into its fields, and clears them on
 * unbind. Either constructor can be used. Unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class FollowedStarsActivity_ViewBinding implements Unbinder {
  private FollowedStarsActivity target;

  @UiThread
  public FollowedStarsActivity_ViewBinding(FollowedStarsActivity target) {
    // The decor view spans the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowedStarsActivity_ViewBinding(FollowedStarsActivity target, View source) {
    this.target = target;

    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RecyclerView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedStarsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llData = null;
    target.notice = null;
  }
}
