/*
 * Assigns EventDetailActivity's view fields from its layout and later releases them. The
 * constructor resolves each id beneath a root view and type-checks it. Snake-case layout ids map
 * to camelCase fields, for example ll_pay_total to llPayTotal. unbind empties the same fields and
 * works only once.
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
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private EventDetailActivity target;

  /**
   * Delegates with the decor view as root, covering the whole activity window.
   */
  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'eventTitle'", TextView.class);
    target.eventPre = Utils.findRequiredViewAsType(source, R.id.eventPre, "field 'eventPre'", TextView.class);
    target.eventDistance = Utils.findRequiredViewAsType(source, R.id.eventDistance, "field 'eventDistance'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'eventDate'", TextView.class);
    target.llImageBackground = Utils.findRequiredViewAsType(source, R.id.ll_image_background, "field 'llImageBackground'", LinearLayout.class);
    target.llEventBackground = Utils.findRequiredViewAsType(source, R.id.ll_event_background, "field 'llEventBackground'", LinearLayout.class);
    // The ll_*_line ids are bound as plain View, which needs only that the view exists, not any
    // type.
    target.llPayLine = Utils.findRequiredView(source, R.id.ll_pay_line, "field 'llPayLine'");
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.payTotal, "field 'payTotal'", TextView.class);
    target.llPayTotal = Utils.findRequiredViewAsType(source, R.id.ll_pay_total, "field 'llPayTotal'", RelativeLayout.class);
    target.llPayDetailLine = Utils.findRequiredView(source, R.id.ll_pay_detail_line, "field 'llPayDetailLine'");
    // The two RecyclerView fields, payDetailList and imgs, are only bound here; this class sets no
    // adapter or layout manager on them.
    target.payDetailList = Utils.findRequiredViewAsType(source, R.id.payDetailList, "field 'payDetailList'", RecyclerView.class);
    target.llFarLine = Utils.findRequiredView(source, R.id.ll_far_line, "field 'llFarLine'");
    target.farUnit = Utils.findRequiredViewAsType(source, R.id.farUnit, "field 'farUnit'", TextView.class);
    target.farTotal = Utils.findRequiredViewAsType(source, R.id.farTotal, "field 'farTotal'", TextView.class);
    target.llFarTotal = Utils.findRequiredViewAsType(source, R.id.ll_far_total, "field 'llFarTotal'", RelativeLayout.class);
    target.llFarDetailLine = Utils.findRequiredView(source, R.id.ll_far_detail_line, "field 'llFarDetailLine'");
    target.farBegin = Utils.findRequiredViewAsType(source, R.id.farBegin, "field 'farBegin'", TextView.class);
    target.llFarBegin = Utils.findRequiredViewAsType(source, R.id.ll_far_begin, "field 'llFarBegin'", RelativeLayout.class);
    target.farEnd = Utils.findRequiredViewAsType(source, R.id.farEnd, "field 'farEnd'", TextView.class);
    target.llFarEnd = Utils.findRequiredViewAsType(source, R.id.ll_far_end, "field 'llFarEnd'", RelativeLayout.class);
    target.llDesLine = Utils.findRequiredView(source, R.id.ll_des_line, "field 'llDesLine'");
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.timeTag = Utils.findRequiredViewAsType(source, R.id.timeTag, "field 'timeTag'", TextView.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", RecyclerView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // Throws IllegalStateException when unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the view hierarchy from the activity, so any of these fields
    // read after this point is null.
    target.userImg = null;
    target.userName = null;
    target.userSign = null;
    target.llUserInfo = null;
    target.eventTitle = null;
    target.eventPre = null;
    target.eventDistance = null;
    target.eventDate = null;
    target.llImageBackground = null;
    target.llEventBackground = null;
    target.llPayLine = null;
    target.payTotal = null;
    target.llPayTotal = null;
    target.llPayDetailLine = null;
    target.payDetailList = null;
    target.llFarLine = null;
    target.farUnit = null;
    target.farTotal = null;
    target.llFarTotal = null;
    target.llFarDetailLine = null;
    target.farBegin = null;
    target.llFarBegin = null;
    target.farEnd = null;
    target.llFarEnd = null;
    target.llDesLine = null;
    target.des = null;
    target.timeTag = null;
    target.imgs = null;
    target.llImg = null;
    target.llMain = null;
  }
}
