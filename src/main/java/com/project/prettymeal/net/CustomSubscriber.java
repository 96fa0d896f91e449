/*
 * Wraps an RxJava subscriber so that a subscription can show a spinning progress dialog while it
 * runs. onStart builds and shows the dialog, and onCompleted and onError dismiss it; onError also
 * toasts the exception message. Subclasses supply only onNext. Call setShowProgress before the
 * subscription starts, because the same flag decides both whether the dialog is created and
 * whether it is later dismissed.
 */
package com.project.prettymeal.net;

import android.content.Context;
import android.content.DialogInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.project.prettymeal.utils.ToastUtil;

import rx.Subscriber;

/**
 * Shows a "loading" progress dialog from onStart until onCompleted or onError when showProgress is true;
 * subclasses only handle onNext.
 */
public abstract class CustomSubscriber<T> extends Subscriber<T> {
    private Context context;
    private SweetAlertDialog pd;
    /**
     * Defaults to true, so every subscriber shows the dialog unless the caller turns it off first.
     */
    private boolean showProgress = true;

    public CustomSubscriber(Context context) {
        this.context = context;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            if (pd != null) {
                pd = null;
            }
            pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("loading");

            // Cancelling the loading dialog drops the running request
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The guard avoids a second unsubscribe when the subscription has already
                    // ended.
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });

            pd.getProgressHelper().setSpinSpeed(1f);
            pd.show();
        }
    }

    @Override
    public void onCompleted() {
        if (showProgress) {
            pd.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showProgress) {
            pd.dismiss();
            // The toast appears only when showProgress is true; with the flag off, errors are not
            // reported here at all.
            ToastUtil.error(context, e.getMessage()).show();
        }
    }

    @Override
    public abstract void onNext(T t);
}
