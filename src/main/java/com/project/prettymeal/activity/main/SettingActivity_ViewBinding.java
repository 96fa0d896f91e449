/*
 * Binds the settings screen's views by id into a SettingActivity and routes clicks on the user
 * edit, notify and exit rows to its single onClick(View). That method gets the clicked row, so it
 * can tell the rows apart. The three clickable rows are also kept here so unbind can detach their
 * listeners. Unbind then nulls every bound field and may run only once.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the row after nulling llUserEdit.
   */
  private View llUserEditView;

  private View llExitView;

  private View llNotifyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_userEdit, "field 'llUserEdit' and method 'onClick'");
    target.llUserEdit = Utils.castView(view, R.id.ll_userEdit, "field 'llUserEdit'", RelativeLayout.class);
    llUserEditView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onClick'");
    target.llNotify = Utils.castView(view, R.id.ll_notify, "field 'llNotify'", RelativeLayout.class);
    llNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.banben = Utils.findRequiredViewAsType(source, R.id.banben, "field 'banben'", ImageView.class);
    // llVersion is bound but gets no click listener here.
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onClick'");
    target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", RelativeLayout.class);
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.rightIcon = null;
    target.llUserEdit = null;
    target.line1 = null;
    target.llNotify = null;
    target.line2 = null;
    target.version = null;
    target.banben = null;
    target.llVersion = null;
    target.llExit = null;

    // Removing the listeners stops the rows from holding the target through the anonymous
    // listeners that capture it.
    llUserEditView.setOnClickListener(null);
    llUserEditView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
    llNotifyView.setOnClickListener(null);
    llNotifyView = null;
  }
}
