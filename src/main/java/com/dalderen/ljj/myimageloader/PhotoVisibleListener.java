/*
 * Reveals the full-size PhotoView when the opening animation of ImageMagnificationActivity ends;
 * its other animation callbacks do nothing.
 */
package com.dalderen.ljj.myimageloader;

import android.animation.Animator;
import android.view.View;

class PhotoVisibleListener implements Animator.AnimatorListener {
    final ImageMagnificationActivity activity;

    PhotoVisibleListener(final ImageMagnificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * This reads the activity's package-private photoView field directly, so the class must stay
     * in the activity's package.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        // 显示图片
        activity.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
