package com.project.prettymeal.activity.listener;

import android.animation.Animator;

/**
 * An animator listener that does nothing by default, so callers override only the callbacks they
 * need.
 */
public class CustomAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
