/*
 * Butter Knife binding that fills StartFollowActivity's @BindView fields from a view tree and
 * sends clicks on the submit button and the two choice rows to target.onClick. ButterKnife.bind in
 * the activity's init creates it with the window's decor view as the root. Each lookup throws when
 * the id is missing or the view has the wrong type, and the quoted description names the field in
 * that error. unbind reverses everything the constructor set.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;

public class StartFollowActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after the first unbind, and a second call then throws.
   */
  private StartFollowActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View btnChoseView;

  private View llChoseStarView;

  private View llChoseDateView;

  @UiThread
  public StartFollowActivity_ViewBinding(StartFollowActivity target) {
    // The decor view is the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartFollowActivity_ViewBinding(final StartFollowActivity target, View source) {
    this.target = target;

    target.noticeStart = Utils.findRequiredViewAsType(source, R.id.notice_start, "field 'noticeStart'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves both the field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.btnChose, "field 'btnChose' and method 'onClick'");
    target.btnChose = Utils.castView(view, R.id.btnChose, "field 'btnChose'", Button.class);
    btnChoseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before delegating to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choseStarImg = Utils.findRequiredViewAsType(source, R.id.choseStarImg, "field 'choseStarImg'", ImageView.class);
    target.choseTimeImg = Utils.findRequiredViewAsType(source, R.id.choseTimeImg, "field 'choseTimeImg'", ImageView.class);
    target.choseStar = Utils.findRequiredViewAsType(source, R.id.choseStar, "field 'choseStar'", TextView.class);
    target.choseTime = Utils.findRequiredViewAsType(source, R.id.choseTime, "field 'choseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chose_star, "field 'llChoseStar' and method 'onClick'");
    target.llChoseStar = Utils.castView(view, R.id.ll_chose_star, "field 'llChoseStar'", RelativeLayout.class);
    llChoseStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chose_date, "field 'llChoseDate' and method 'onClick'");
    target.llChoseDate = Utils.castView(view, R.id.ll_chose_date, "field 'llChoseDate'", RelativeLayout.class);
    llChoseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", SimpleDraweeView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFollowActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeStart = null;
    target.noticeContent = null;
    target.btnChose = null;
    target.choseStarImg = null;
    target.choseTimeImg = null;
    target.choseStar = null;
    target.choseTime = null;
    target.llChoseStar = null;
    target.llChoseDate = null;
    target.txtNotice = null;
    target.userImg = null;
    target.llTitle = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    btnChoseView.setOnClickListener(null);
    btnChoseView = null;
    llChoseStarView.setOnClickListener(null);
    llChoseStarView = null;
    llChoseDateView.setOnClickListener(null);
    llChoseDateView = null;
  }
}
