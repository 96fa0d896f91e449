/*
 * Contract that returns the animators to play on a given view.
 */
package com.project.prettymeal.adapter.animator;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
