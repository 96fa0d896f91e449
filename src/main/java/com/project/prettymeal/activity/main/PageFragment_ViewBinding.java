/*
 * Binds a PageFragment's pageData list from a given view and clears it on unbind. There is no
 * one-argument constructor, so the caller must pass the view to search. A second unbind throws.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  @UiThread
  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    target.pageData = Utils.findRequiredViewAsType(source, R.id.pageData, "field 'pageData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageData = null;
  }
}
