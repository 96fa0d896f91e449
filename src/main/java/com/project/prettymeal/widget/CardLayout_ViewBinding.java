/*
 * Binds CardLayout's annotated fields to views found in the inflated layout and routes clicks on
 * the three clickable views to CardLayout.onClick. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it. It keeps references to the clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener and may run only
 * once; a second call throws IllegalStateException. ButterKnife.bind in CardLayout.init creates
 * this binding with the card itself as the source.
 */
package com.project.prettymeal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;

public class CardLayout_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CardLayout target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View startFlowView;
  private View llStartCardView;
  private View llNormalCardView;

  @UiThread
  public CardLayout_ViewBinding(CardLayout target) {
    // Uses the card itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public CardLayout_ViewBinding(final CardLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.startFlow, "field 'startFlow' and method 'onClick'");
    target.startFlow = Utils.castView(view, R.id.startFlow, "field 'startFlow'", Button.class);
    startFlowView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_card, "field 'llStartCard' and method 'onClick'");
    target.llStartCard = Utils.castView(view, R.id.ll_start_card, "field 'llStartCard'", LinearLayout.class);
    llStartCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and cast in a single step.
    target.starImg = Utils.findRequiredViewAsType(source, R.id.starImg, "field 'starImg'", SimpleDraweeView.class);
    target.starName = Utils.findRequiredViewAsType(source, R.id.starName, "field 'starName'", TextView.class);
    target.starBelongTimePre = Utils.findRequiredViewAsType(source, R.id.starBelongTimePre, "field 'starBelongTimePre'", TextView.class);
    target.starBelongTime = Utils.findRequiredViewAsType(source, R.id.starBelongTime, "field 'starBelongTime'", TextView.class);
    target.starBelongTimeEnd = Utils.findRequiredViewAsType(source, R.id.starBelongTimeEnd, "field 'starBelongTimeEnd'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.payAmount, "field 'payAmount'", TextView.class);
    target.payUnit = Utils.findRequiredViewAsType(source, R.id.payUnit, "field 'payUnit'", TextView.class);
    target.far = Utils.findRequiredViewAsType(source, R.id.far, "field 'far'", TextView.class);
    target.farNums = Utils.findRequiredViewAsType(source, R.id.farNums, "field 'farNums'", TextView.class);
    target.farUnit = Utils.findRequiredViewAsType(source, R.id.farUnit, "field 'farUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_card, "field 'llNormalCard' and method 'onClick'");
    target.llNormalCard = Utils.castView(view, R.id.ll_normal_card, "field 'llNormalCard'", RelativeLayout.class);
    llNormalCardView = view;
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
    CardLayout target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startFlow = null;
    target.llStartCard = null;
    target.starImg = null;
    target.starName = null;
    target.starBelongTimePre = null;
    target.starBelongTime = null;
    target.starBelongTimeEnd = null;
    target.pay = null;
    target.payAmount = null;
    target.payUnit = null;
    target.far = null;
    target.farNums = null;
    target.farUnit = null;
    target.llNormalCard = null;

    // Removing the listeners drops their references to the card, so the views no longer call back
    // into it.
    startFlowView.setOnClickListener(null);
    startFlowView = null;
    llStartCardView.setOnClickListener(null);
    llStartCardView = null;
    llNormalCardView.setOnClickListener(null);
    llNormalCardView = null;
  }
}
