/*
 * Completes the close of ImageMagnificationActivity once its closing animation has run; the other
 * animation callbacks do nothing.
 */
package com.dalderen.ljj.myimageloader;

import android.animation.Animator;

/**
 * 关闭动画监听
 */
class CloseAnimationListener implements Animator.AnimatorListener {

    final ImageMagnificationActivity activity;

    CloseAnimationListener(final ImageMagnificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Calls superFinish rather than finish. The activity's finish() is overridden to start
        // this animation, so calling it here would only animate again.
        activity.superFinish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
