/*
 * Butter Knife binding that fills UserInfoEditActivity's six @BindView fields from a view tree.
 * Each lookup throws when the id is missing or the view has the wrong type; unbind nulls every
 * field. No click listeners are bound here, because the activity sets the avatar's click listener
 * in its own init.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // The decor view is the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'llUserName'", RelativeLayout.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'userInfo'", EditText.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.llUserName = null;
    target.userInfo = null;
    target.llUserInfo = null;
    target.llMain = null;
  }
}
