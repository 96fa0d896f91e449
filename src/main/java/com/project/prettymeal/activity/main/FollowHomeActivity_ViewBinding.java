/*
 * Fills thirty-four view fields of FollowHomeActivity from a root view and attaches a click
 * handler to r_toolbar. unbind reverses both. The constructor has to finish before the activity
 * reads any of these fields, and once unbind has run the fields are null and another unbind
 * throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;

/**
 * Binds the FollowHomeActivity fields and wires r_toolbar to target.onClick(). Every view is
 * required, so a missing id or a wrong type fails at bind time.
 */
public class FollowHomeActivity_ViewBinding implements Unbinder {
  private FollowHomeActivity target;

  /**
   * Kept so unbind can remove the click listener from r_toolbar.
   */
  private View rToolbarView;

  @UiThread
  public FollowHomeActivity_ViewBinding(FollowHomeActivity target) {
    // Passes the decor view as the search root, so the layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowHomeActivity_ViewBinding(final FollowHomeActivity target, View source) {
    // The target is stored so that unbind can clear these fields and detect a repeated call.
    this.target = target;

    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", SimpleDraweeView.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.payTotal, "field 'payTotal'", TextView.class);
    target.payOut = Utils.findRequiredViewAsType(source, R.id.payOut, "field 'payOut'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", RelativeLayout.class);
    target.farTotal = Utils.findRequiredViewAsType(source, R.id.farTotal, "field 'farTotal'", TextView.class);
    target.farOut = Utils.findRequiredViewAsType(source, R.id.farOut, "field 'farOut'", ImageView.class);
    target.llFar = Utils.findRequiredViewAsType(source, R.id.ll_far, "field 'llFar'", RelativeLayout.class);
    target.achieveTotal = Utils.findRequiredViewAsType(source, R.id.achieveTotal, "field 'achieveTotal'", TextView.class);
    target.achieveUnit = Utils.findRequiredViewAsType(source, R.id.achieveUnit, "field 'achieveUnit'", TextView.class);
    target.achieveOut = Utils.findRequiredViewAsType(source, R.id.achieveOut, "field 'achieveOut'", ImageView.class);
    target.isShowMedal = Utils.findRequiredViewAsType(source, R.id.isShowMedal, "field 'isShowMedal'", ImageView.class);
    target.llAchieve = Utils.findRequiredViewAsType(source, R.id.ll_achieve, "field 'llAchieve'", RelativeLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.yearCount = Utils.findRequiredViewAsType(source, R.id.yearCount, "field 'yearCount'", TextView.class);
    target.yearTag = Utils.findRequiredViewAsType(source, R.id.yearTag, "field 'yearTag'", TextView.class);
    target.toTag = Utils.findRequiredViewAsType(source, R.id.toTag, "field 'toTag'", TextView.class);
    target.eventCount = Utils.findRequiredViewAsType(source, R.id.eventCount, "field 'eventCount'", TextView.class);
    target.eventTag = Utils.findRequiredViewAsType(source, R.id.eventTag, "field 'eventTag'", TextView.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", RelativeLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    target.llNotifyIcon = Utils.findRequiredViewAsType(source, R.id.ll_notify_icon, "field 'llNotifyIcon'", LinearLayout.class);
    target.roundMain = Utils.findRequiredViewAsType(source, R.id.round_main, "field 'roundMain'", TextView.class);
    // lineWrap, topView and bottomView are fetched as plain Views, so no type check applies to
    // them.
    target.lineWrap = Utils.findRequiredView(source, R.id.line_wrap, "field 'lineWrap'");
    target.contentDes = Utils.findRequiredViewAsType(source, R.id.content_des, "field 'contentDes'", TextView.class);
    target.contentDesTag = Utils.findRequiredViewAsType(source, R.id.content_des_tag, "field 'contentDesTag'", TextView.class);
    target.llContentMain = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'llContentMain'", LinearLayout.class);
    target.llDateHead = Utils.findRequiredViewAsType(source, R.id.ll_date_head, "field 'llDateHead'", LinearLayout.class);
    target.llDataShow = Utils.findRequiredViewAsType(source, R.id.ll_data_show, "field 'llDataShow'", RelativeLayout.class);
    target.ivPopupWindowBack = Utils.findRequiredViewAsType(source, R.id.iv_popup_window_back, "field 'ivPopupWindowBack'", ImageView.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", RelativeLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // llData is bound from the swipe_target id, not from an id matching its name, and must be a
    // RecyclerView.
    target.llData = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'llData'", RecyclerView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    // The description names the method, so a missing r_toolbar is reported against onClick rather than
    // against a field.
    View view = Utils.findRequiredView(source, R.id.r_toolbar, "method 'onClick'");
    rToolbarView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // reset on the main thread, which limits double taps on r_toolbar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowHomeActivity target = this.target;
    // target is cleared on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every field set in the constructor is null, so activity code that
    // runs after unbind must not read them.
    target.titleImg = null;
    target.payTotal = null;
    target.payOut = null;
    target.llPay = null;
    target.farTotal = null;
    target.farOut = null;
    target.llFar = null;
    target.achieveTotal = null;
    target.achieveUnit = null;
    target.achieveOut = null;
    target.isShowMedal = null;
    target.llAchieve = null;
    target.llTotal = null;
    target.yearCount = null;
    target.yearTag = null;
    target.toTag = null;
    target.eventCount = null;
    target.eventTag = null;
    target.llEvent = null;
    target.llHead = null;
    target.llNotifyIcon = null;
    target.roundMain = null;
    target.lineWrap = null;
    target.contentDes = null;
    target.contentDesTag = null;
    target.llContentMain = null;
    target.llDateHead = null;
    target.llDataShow = null;
    target.ivPopupWindowBack = null;
    target.base = null;
    target.topView = null;
    target.llData = null;
    target.notice = null;
    target.bottomView = null;

    // The listener is removed before rToolbarView is dropped. Otherwise r_toolbar would keep a listener
    // that calls onClick on the unbound activity.
    rToolbarView.setOnClickListener(null);
    rToolbarView = null;
  }
}
