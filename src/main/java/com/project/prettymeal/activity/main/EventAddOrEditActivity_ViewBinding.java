/*
 * Connects the fields of EventAddOrEditActivity to views in its layout and disconnects them again.
 * Construction looks up each view id under a root view, checks its type and assigns it to the
 * matching activity field. unbind clears the same fields and works once per binding.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class EventAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind, which uses null to detect a
   * second call.
   */
  private EventAddOrEditActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  @UiThread
  public EventAddOrEditActivity_ViewBinding(EventAddOrEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventAddOrEditActivity_ViewBinding(EventAddOrEditActivity target, View source) {
    this.target = target;

    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'eventTitle'", EditText.class);
    target.eventBtn = Utils.findRequiredViewAsType(source, R.id.eventBtn, "field 'eventBtn'", ImageView.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", RelativeLayout.class);
    target.eventBegin = Utils.findRequiredViewAsType(source, R.id.eventBegin, "field 'eventBegin'", TextView.class);
    target.eventIndication = Utils.findRequiredViewAsType(source, R.id.eventIndication, "field 'eventIndication'", ImageView.class);
    target.eventBeginChose = Utils.findRequiredViewAsType(source, R.id.eventBeginChose, "field 'eventBeginChose'", TextView.class);
    target.llEventDateChose = Utils.findRequiredViewAsType(source, R.id.ll_event_date_chose, "field 'llEventDateChose'", RelativeLayout.class);
    // Separator views are bound as plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.eventTypeBegin = Utils.findRequiredViewAsType(source, R.id.eventTypeBegin, "field 'eventTypeBegin'", TextView.class);
    target.eventTypeIndication = Utils.findRequiredViewAsType(source, R.id.eventTypeIndication, "field 'eventTypeIndication'", ImageView.class);
    target.eventTypeChose = Utils.findRequiredViewAsType(source, R.id.eventTypeChose, "field 'eventTypeChose'", TextView.class);
    target.eventTypeCode = Utils.findRequiredViewAsType(source, R.id.eventTypeCode, "field 'eventTypeCode'", TextView.class);
    target.llEventTypeChose = Utils.findRequiredViewAsType(source, R.id.ll_event_type_chose, "field 'llEventTypeChose'", RelativeLayout.class);
    target.eventPay = Utils.findRequiredViewAsType(source, R.id.eventPay, "field 'eventPay'", TextView.class);
    target.eventPayIndication = Utils.findRequiredViewAsType(source, R.id.eventPayIndication, "field 'eventPayIndication'", ImageView.class);
    target.eventPayTag = Utils.findRequiredViewAsType(source, R.id.eventPayTag, "field 'eventPayTag'", TextView.class);
    target.llEventPay = Utils.findRequiredViewAsType(source, R.id.ll_event_pay, "field 'llEventPay'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.eventFar = Utils.findRequiredViewAsType(source, R.id.eventFar, "field 'eventFar'", TextView.class);
    target.eventFarIndication = Utils.findRequiredViewAsType(source, R.id.eventFarIndication, "field 'eventFarIndication'", ImageView.class);
    target.eventFarTag = Utils.findRequiredViewAsType(source, R.id.eventFarTag, "field 'eventFarTag'", TextView.class);
    target.llEventFar = Utils.findRequiredViewAsType(source, R.id.ll_event_far, "field 'llEventFar'", RelativeLayout.class);
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.photoTxt, "field 'photoTxt'", EditText.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.eventPayTagUse = Utils.findRequiredViewAsType(source, R.id.eventPayTagUse, "field 'eventPayTagUse'", TextView.class);
    target.eventFarTagUse = Utils.findRequiredViewAsType(source, R.id.eventFarTagUse, "field 'eventFarTagUse'", TextView.class);
    // The id it_picker_view is named differently from the pickerView field, so renaming either one
    // means keeping this lookup in step with the layout.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAddOrEditActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they can be collected
    // even if the activity object lives on.
    target.eventTitle = null;
    target.eventBtn = null;
    target.llEvent = null;
    target.eventBegin = null;
    target.eventIndication = null;
    target.eventBeginChose = null;
    target.llEventDateChose = null;
    target.line = null;
    target.eventTypeBegin = null;
    target.eventTypeIndication = null;
    target.eventTypeChose = null;
    target.eventTypeCode = null;
    target.llEventTypeChose = null;
    target.eventPay = null;
    target.eventPayIndication = null;
    target.eventPayTag = null;
    target.llEventPay = null;
    target.line1 = null;
    target.eventFar = null;
    target.eventFarIndication = null;
    target.eventFarTag = null;
    target.llEventFar = null;
    target.photoTxt = null;
    target.llPhoto = null;
    target.line2 = null;
    target.llMain = null;
    target.eventPayTagUse = null;
    target.eventFarTagUse = null;
    target.pickerView = null;
  }
}
