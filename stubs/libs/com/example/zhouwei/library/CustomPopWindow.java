// Stand-in for the CustomPopWindow library (not served by any registry): a builder over
// android.widget.PopupWindow that shows a view at a given size and place and, when asked,
// dims the activity window behind it until the popup is dismissed.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindowBuilder writes each option straight into one CustomPopWindow, and create() builds the
 * focusable PopupWindow from those values, so create() has to run before showAtLocation.
 * showAtLocation keeps the activity window and its former alpha in mDimmedWindow and mOldAlpha,
 * and does so only when the context is an Activity. The dismiss listener writes that alpha back
 * and clears mDimmedWindow, so a later dismiss leaves the window as it is.
 */
public class CustomPopWindow {

    private final Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View mContentView;
    private boolean mOutsideTouchable;
    private boolean mBackgroundDark;
    private float mBgDarkAlpha = 1f;
    private PopupWindow mPopupWindow;
    private Window mDimmedWindow;
    private float mOldAlpha;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private void build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        if (!mOutsideTouchable) {
            // A focusable popup closes on any touch outside it; swallow those touches instead.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()));
                }
            });
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mBackgroundDark && mContext instanceof Activity) {
            mDimmedWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
            mOldAlpha = lp.alpha;
            lp.alpha = mBgDarkAlpha;
            mDimmedWindow.setAttributes(lp);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void restoreBackground() {
        if (mDimmedWindow != null) {
            WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
            lp.alpha = mOldAlpha;
            mDimmedWindow.setAttributes(lp);
            mDimmedWindow = null;
        }
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mPop;

        public PopupWindowBuilder(Context context) {
            mPop = new CustomPopWindow(context);
        }

        /** Width and height in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
        public PopupWindowBuilder size(int width, int height) {
            mPop.mWidth = width;
            mPop.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mPop.mContentView = view;
            return this;
        }

        /** Whether a touch outside the popup dismisses it. */
        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mPop.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPop.mBackgroundDark = dark;
            return this;
        }

        /** Alpha of the activity window while the popup shows (1 = not dimmed). */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPop.mBgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            mPop.build();
            return mPop;
        }
    }
}
