/*
 * Thin wrappers on Toast.makeText. error and two-argument info give identical short toasts, and
 * three-argument info passes its duration through.
 */
package com.project.prettymeal.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds toasts; callers call show().
 */
public class ToastUtil {

    public static Toast error(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static Toast info(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }
}
