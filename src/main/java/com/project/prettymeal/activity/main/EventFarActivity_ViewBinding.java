/*
 * Connects EventFarActivity's view fields to the views in its layout and disconnects them again.
 * The constructor looks up each id in the given root view and assigns the result to the matching
 * field, with Utils.findRequiredViewAsType failing when a view is missing or of the wrong type.
 * unbind sets every field back to null and may run only once per binding.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;

public class EventFarActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private EventFarActivity target;

  @UiThread
  public EventFarActivity_ViewBinding(EventFarActivity target) {
    // With no root view given, lookups search the activity window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventFarActivity_ViewBinding(EventFarActivity target, View source) {
    this.target = target;

    target.farTitle = Utils.findRequiredViewAsType(source, R.id.farTitle, "field 'farTitle'", TextView.class);
    target.farAddressTag = Utils.findRequiredViewAsType(source, R.id.farAddressTag, "field 'farAddressTag'", TextView.class);
    target.farAddress = Utils.findRequiredViewAsType(source, R.id.farAddress, "field 'farAddress'", TextView.class);
    target.farDateTag = Utils.findRequiredViewAsType(source, R.id.farDateTag, "field 'farDateTag'", TextView.class);
    target.farDate = Utils.findRequiredViewAsType(source, R.id.farDate, "field 'farDate'", TextView.class);
    target.farTypeTag = Utils.findRequiredViewAsType(source, R.id.farTypeTag, "field 'farTypeTag'", TextView.class);
    target.farType = Utils.findRequiredViewAsType(source, R.id.farType, "field 'farType'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.eventStartTag = Utils.findRequiredViewAsType(source, R.id.eventStartTag, "field 'eventStartTag'", TextView.class);
    target.eventPayIndication = Utils.findRequiredViewAsType(source, R.id.eventPayIndication, "field 'eventPayIndication'", ImageView.class);
    target.eventStart = Utils.findRequiredViewAsType(source, R.id.eventStart, "field 'eventStart'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", RelativeLayout.class);
    // line1 is declared as a plain View, so it is fetched without a type cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.eventEndTag = Utils.findRequiredViewAsType(source, R.id.eventEndTag, "field 'eventEndTag'", TextView.class);
    target.eventEndIndication = Utils.findRequiredViewAsType(source, R.id.eventEndIndication, "field 'eventEndIndication'", ImageView.class);
    target.eventEnd = Utils.findRequiredViewAsType(source, R.id.eventEnd, "field 'eventEnd'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFarActivity target = this.target;
    // A second unbind throws instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds on to
    // the activity.
    this.target = null;

    target.farTitle = null;
    target.farAddressTag = null;
    target.farAddress = null;
    target.farDateTag = null;
    target.farDate = null;
    target.farTypeTag = null;
    target.farType = null;
    target.llTitle = null;
    target.eventStartTag = null;
    target.eventPayIndication = null;
    target.eventStart = null;
    target.llStart = null;
    target.line1 = null;
    target.eventEndTag = null;
    target.eventEndIndication = null;
    target.eventEnd = null;
    target.llEnd = null;
  }
}
