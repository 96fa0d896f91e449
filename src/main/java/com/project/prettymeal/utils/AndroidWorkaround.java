package com.project.prettymeal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a view's bottom at the bottom of the window's visible frame, so a virtual navigation bar
 * (or a keyboard) does not cover it.
 */
public class AndroidWorkaround {

    private final View view;
    private int heightPrevious;

    /**
     * Whether the platform shows a virtual navigation bar (its config_showNavigationBar setting).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * From now on, every layout pass sizes the view to end at the visible frame's bottom.
     */
    public static void assistActivity(View view) {
        new AndroidWorkaround(view);
    }

    private AndroidWorkaround(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int height = frame.bottom - location[1];
        if (height != heightPrevious) {
            view.getLayoutParams().height = height;
            view.requestLayout();
            heightPrevious = height;
        }
    }
}
