/*
 * Binds a Web2Activity's web view into its mWebView field and clears it on unbind. The view in the
 * layout must be a com.tencent.smtt.sdk WebView, not the platform one, or the typed lookup fails.
 */
package com.project.prettymeal.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.prettymeal.R;
import com.tencent.smtt.sdk.WebView;

public class Web2Activity_ViewBinding implements Unbinder {
  private Web2Activity target;

  @UiThread
  public Web2Activity_ViewBinding(Web2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Web2Activity_ViewBinding(Web2Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web2Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
