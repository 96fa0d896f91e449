/*
 * Finds twelve required views of EventPhotoActivity and stores them in its fields; eleven are
 * checked against their expected type. unbind sets the same twelve fields to null and may run only
 * once.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class EventPhotoActivity_ViewBinding implements Unbinder {
  private EventPhotoActivity target;

  @UiThread
  public EventPhotoActivity_ViewBinding(EventPhotoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventPhotoActivity_ViewBinding(EventPhotoActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photoTitle, "field 'photoTitle'", TextView.class);
    target.photoAddressTag = Utils.findRequiredViewAsType(source, R.id.photoAddressTag, "field 'photoAddressTag'", TextView.class);
    target.photoAddress = Utils.findRequiredViewAsType(source, R.id.photoAddress, "field 'photoAddress'", TextView.class);
    target.photoDateTag = Utils.findRequiredViewAsType(source, R.id.photoDateTag, "field 'photoDateTag'", TextView.class);
    target.photoDate = Utils.findRequiredViewAsType(source, R.id.photoDate, "field 'photoDate'", TextView.class);
    target.photoTypeTag = Utils.findRequiredViewAsType(source, R.id.photoTypeTag, "field 'photoTypeTag'", TextView.class);
    target.photoType = Utils.findRequiredViewAsType(source, R.id.photoType, "field 'photoType'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    // line is fetched as a plain View, so no type check applies to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", EditText.class);
    // Any view under it_picker_view that is not an ImageShowPickerView makes binding fail here.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPhotoActivity target = this.target;
    // target is cleared on the next line, so a second unbind reaches this check and throws rather
    // than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field of the activity is null, so code that runs after
    // unbind must not read them.
    target.photoTitle = null;
    target.photoAddressTag = null;
    target.photoAddress = null;
    target.photoDateTag = null;
    target.photoDate = null;
    target.photoTypeTag = null;
    target.photoType = null;
    target.llTitle = null;
    target.line = null;
    target.photo = null;
    target.pickerView = null;
    target.llPhoto = null;
  }
}
