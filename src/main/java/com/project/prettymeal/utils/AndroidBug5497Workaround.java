package com.project.prettymeal.utils;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * adjustResize does not resize the content of a full-screen (translucent status) window when the
 * keyboard opens. This fits the activity's root layout to the visible frame on every layout pass,
 * so it shrinks above the keyboard and grows back when the keyboard closes.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AndroidWorkaround.assistActivity(content.getChildAt(0));
    }
}
