/*
 * Lets a rightward drag that starts near the left edge pull the activity's content off to the
 * right and hand off to baseActivity.onBack. onInterceptTouchEvent records the down X and starts
 * taking the gesture once the drag qualifies. onTouchEvent then scrolls the content with the
 * finger and, on release, starts a Scroller animation either off-screen or back to zero.
 * computeScroll advances that animation and calls onBack once the content has moved past nine
 * tenths of the width. A gradient strip sits just left of the content as a shadow, and
 * stopRightSlide/startRightSlide turn the gesture detection off and on.
 */
package com.dalderen.ljj.frame.view.wight;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;

/**
 * 通过右滑关闭活动
 */
public class RightSlideFinishLayout extends FrameLayout {

    public static final String TAG = "--" + RightSlideFinishLayout.class.getSimpleName();
    private BaseActivity baseActivity;
    /**
     * Twenty density-independent pixels converted to pixels in the constructor, e.g. density 2.0
     * gives 40 px.
     */
    private final int shadowWidth;//阴影宽度
    private Scroller mScroller;
    private float lastX = 0, currX = 0;
    private float scrollX;
    private long time;
    private long timeDifference;
    private float displacement;
    private final int ANIMATION_TIME = 300;
    /**
     * Raw pixels compared directly with MotionEvent X values, not scaled by density.
     */
    private final int SLIDING_CLOSE_DISTANCE = 20;//在屏幕左边,滑动超过此距离锁定触摸->右滑关闭
    /**
     * The down X (lastX) must be below this many pixels for a drag to count, also in raw pixels.
     */
    private final int RANGE_OF_SLIDING_CLOSURE = 50;//超过范围不锁定触摸->右滑关闭
    /**
     * Compared with displacement / timeDifference, i.e. pixels per millisecond of the last move
     * step.
     */
    private final static float SPEED = 1;//最快速度
    private boolean startRightSlide;
    /**
     * When true, onInterceptTouchEvent skips all tracking and defers to FrameLayout; set by
     * stopRightSlide, cleared by startRightSlide.
     */
    private boolean isRightSlide;

    public RightSlideFinishLayout(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        isRightSlide = false;
        mScroller = new Scroller(baseActivity);

        startRightSlide = false;

        View child = new View(baseActivity);
        child.setBackgroundResource(R.drawable.gradient);
        shadowWidth = Math.round(20 * baseActivity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(shadowWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        // The negative left margin places the shadow just outside the left edge, so it only comes
        // into view as the content scrolls to a negative X.
        params.setMargins(-shadowWidth, 0, 0, 0);
        this.addView(child, params);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRightSlide) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRightSlide = false;
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at x=30 then a move to x=55 gives 30 < 50 and 25 > 20, so the
                // gesture is taken from the children.
                if (lastX < RANGE_OF_SLIDING_CLOSURE && (ev.getX() - lastX) > SLIDING_CLOSE_DISTANCE) {
                    startRightSlide = true;
                }

                if (startRightSlide) {
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (startRightSlide) {
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void stopRightSlide() {

        isRightSlide = true;
    }

    public void startRightSlide() {

        isRightSlide = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as handled so this layout keeps receiving the rest of the
        // gesture even when no child consumed ACTION_DOWN.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame scrolls to the Scroller's current X and invalidates
        // to schedule the next computeScroll.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        } else {
            int mShowWidth = getWidth();
            // A finished close animation ends at -(width + shadowWidth), which passes this test;
            // e.g. width 1080 needs more than 972 px. Window animations are reset to 0 before
            // onBack.
            if (-getScrollX() > mShowWidth * 9 / 10) {
                baseActivity.getWindow().setWindowAnimations(0);
                baseActivity.onBack(this);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                // Repeats the intercept test for events that reach this method directly, using the
                // lastX recorded on ACTION_DOWN in onInterceptTouchEvent.
                if (lastX < RANGE_OF_SLIDING_CLOSURE && (ev.getX() - lastX) > SLIDING_CLOSE_DISTANCE) {
                    startRightSlide = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        if (startRightSlide) {
            int mShowWidth = getWidth();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    currX = ev.getX();
                    mScroller.forceFinished(true);
                    scrollX = getScrollX();
                    time = System.currentTimeMillis();
                    timeDifference = 0L;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // displacement and timeDifference are both previous minus current, so a
                    // rightward move makes both negative and their ratio positive.
                    displacement = currX - ev.getX();
                    currX = ev.getX();
                    // Content follows the finger from the scrollX base: dragging 200 px right of
                    // lastX gives scroll X of scrollX - 200.
                    scrollTo((int) (scrollX - (currX - lastX)), 0);
                    timeDifference = time - System.currentTimeMillis();
                    time = System.currentTimeMillis();
                    invalidate();
                    return true;
                // Closes if the last step was faster than SPEED (e.g. 30 px right in 10 ms gives
                // 3) or the content is more than a third of the width away (360 px at width 1080);
                // otherwise it animates back to scroll X 0.
                case MotionEvent.ACTION_UP:
                    //再次判断滑动关闭的有效性
                    if (displacement / (float) timeDifference > SPEED || -getScrollX() > getWidth() / 3) {
                        //              从当前位置关闭活动
                        mScroller.startScroll(getScrollX(), 0, -getScrollX() - mShowWidth - shadowWidth, 0, ANIMATION_TIME);
                    } else {
                        //              滑动距离不足的情况下取消滑动
                        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, ANIMATION_TIME);
                    }
                    // Triggers computeScroll so the animation just started begins to run.
                    invalidate();
                    // Cleared so the next gesture must qualify again.
                    startRightSlide = false;
                    return true;
            }
        }

        return super.onTouchEvent(ev);
    }

}
