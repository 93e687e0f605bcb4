/*
 * Draws a spinning progress ring: an optional filled circle with a round-capped arc whose ends,
 * rotation and colour change over time. start drives a repeating linear ValueAnimator whose
 * fraction goes to applyFraction, which sets startTrim, endTrim and rotation and invalidates; draw
 * turns those three values into a canvas arc. At each repeat the turn's end position becomes the
 * next turn's base and the colour advances; stop cancels the animator and resets the colour. Sizes
 * are given in dp and scaled by screen density in setSizeParameters.
 */
package com.dalderen.ljj.frame.view.wight.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的转圈动画：圆形背景上一段不断旋转、伸缩的圆弧，颜色按配色方案轮换
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    public static final String TAG = "--" + MaterialProgressDrawable.class.getSimpleName();

    //大尺寸
    private static final int LARGE = 0;
    //默认尺寸
    private static final int DEFAULT = 1;

    //一圈动画的时长
    private static final int ANIMATION_DURATION = 1332;
    //圆弧最短和最长的比例
    private static final float MIN_ARC = 0.02f;
    private static final float MAX_ARC = 0.8f;

    /**
     * Used only to resolve colour resources in setColorSchemeResources.
     */
    private final View parent;
    private final float density;

    /**
     * arcPaint strokes the arc; backgroundPaint fills the circle behind it.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    /**
     * Starts as one opaque black entry so draw has a colour before any scheme is set; colorIndex
     * picks the current entry.
     */
    private int[] colors = new int[]{0xFF000000};
    private int colorIndex = 0;
    /**
     * Overall alpha, 0-255, set through setAlpha and applied on top of each colour's own alpha in
     * draw.
     */
    private int alpha = 255;

    //整体尺寸、圆弧半径和线宽，单位px
    private int size;
    private float arcRadius;
    private float strokeWidth;

    //圆弧的起止位置，0-1表示一整圈
    private float startTrim = 0;
    private float endTrim = 0;
    //旋转，0-1表示一整圈
    private float rotation = 0;

    /**
     * Null when stopped; isRunning and stop both check it.
     */
    private ValueAnimator animator;
    //每圈动画开始时的位置
    private float startingStart;
    /**
     * The base values applyFraction adds to during the current turn, set in start and again at
     * each repeat.
     */
    private float startingRotation;

    public MaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        // density converts dp to px: on a density 2 screen, 40dp becomes 80px.
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Fully transparent by default, so draw skips the circle until setBackgroundColor gives it
        // a non-zero alpha.
        backgroundPaint.setColor(0x00FFFFFF);
        updateSizes(DEFAULT);
    }

    /**
     * 设置尺寸：LARGE为56dp，DEFAULT为40dp
     */
    public void updateSizes(int sizeType) {
        // Any value other than LARGE, not only DEFAULT, selects the 40dp size.
        if (sizeType == LARGE) {
            setSizeParameters(56, 12.5f, 3f);
        } else {
            setSizeParameters(40, 8.75f, 2.5f);
        }
    }

    private void setSizeParameters(int sizeDp, float arcRadiusDp, float strokeWidthDp) {
        // Only the overall size is rounded, since getIntrinsicWidth needs an int; radius and
        // stroke stay fractional. At density 1.5, DEFAULT gives 60px, radius 13.125 and stroke
        // 3.75.
        size = Math.round(sizeDp * density);
        arcRadius = arcRadiusDp * density;
        strokeWidth = strokeWidthDp * density;
        arcPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    /**
     * 背景圆的颜色
     */
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    /**
     * 圆弧的配色方案，参数为颜色资源id
     */
    public void setColorSchemeResources(int... colorResIds) {
        // Each resource id is resolved through the parent view's resources, in order, into a
        // colour value.
        int[] colorValues = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colorValues[i] = parent.getResources().getColor(colorResIds[i]);
        }
        setColorSchemeColors(colorValues);
    }

    /**
     * 圆弧的配色方案，参数为颜色值
     */
    private void setColorSchemeColors(int... colorValues) {
        colors = colorValues;
        // The index resets so the new scheme starts from its first colour.
        colorIndex = 0;
        invalidateSelf();
    }

    /**
     * 圆弧的起止位置
     *
     * @param startAngle 起点，0-1
     * @param endAngle   终点，0-1
     */
    public void setStartEndTrim(float startAngle, float endAngle) {
        startTrim = startAngle;
        endTrim = endAngle;
        invalidateSelf();
    }

    /**
     * 旋转的角度，0-1
     */
    public void setProgressRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void start() {
        // A second start while running keeps the current animation instead of creating another.
        if (isRunning()) {
            return;
        }
        // The turn begins from whatever trim and rotation are current, for example values set
        // earlier through setStartEndTrim or setProgressRotation.
        startingStart = startTrim;
        startingRotation = rotation;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        // Repeats until stop; each repeat restarts the fraction at 0 and fires onAnimationRepeat.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the linear interpolator the fraction tracks elapsed time: 333 ms into the
                // 1332 ms turn gives 0.25.
                applyFraction(animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each turn starts where the last one's tail stopped, in the next colour.
                startingStart = startTrim % 1;
                startingRotation = rotation % 1;
                // Wraps to the first colour after the last; with a single colour the index stays
                // 0.
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
        animator.start();
    }

    /**
     * 前半圈圆弧头部伸长，后半圈尾部追上
     */
    private void applyFraction(float fraction) {
        // growth is 0.78 of a turn, the distance between the shortest and longest arc.
        float growth = MAX_ARC - MIN_ARC;
        // From base 0: at fraction 0.25, smooth(0.5)=0.5, so endTrim=0.02+0.39=0.41; at 0.5 the
        // arc is 0.8 long; at 0.75 startTrim is 0.39; at 1.0 it is 0.78, leaving the 0.02 minimum.
        if (fraction < 0.5f) {
            startTrim = startingStart;
            endTrim = startingStart + MIN_ARC + growth * smooth(fraction * 2);
        } else {
            startTrim = startingStart + growth * smooth((fraction - 0.5f) * 2);
            // In the second half the head stays fixed while the tail catches up, so the arc never
            // gets shorter than MIN_ARC.
            endTrim = startingStart + MAX_ARC;
        }
        // A quarter turn is added over each cycle on top of the trim movement; at fraction 0.5 the
        // rotation is the base plus 0.125.
        rotation = startingRotation + 0.25f * fraction;
        invalidateSelf();
    }

    private static float smooth(float t) {
        // Smoothstep: 0 at 0, 0.5 at 0.5, 1 at 1, with zero slope at both ends, so each half eases
        // in and out.
        return t * t * (3 - 2 * t);
    }

    @Override
    public void stop() {
        if (animator != null) {
            // cancel stops without another repeat, and clearing the field makes isRunning false so
            // start builds a fresh animator; trim and rotation keep their last values.
            animator.cancel();
            animator = null;
        }
        colorIndex = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The top byte is the alpha, and the circle is drawn only when it is not zero; its
        // diameter is the smaller side of the bounds.
        if ((backgroundPaint.getColor() >>> 24) != 0) {
            canvas.drawCircle(cx, cy, Math.min(bounds.width(), bounds.height()) / 2f, backgroundPaint);
        }
        // Trim is measured in turns, so an arc 0.41 long sweeps 147.6 degrees; equal start and end
        // draw nothing.
        float sweep = (endTrim - startTrim) * 360;
        if (sweep == 0) {
            return;
        }
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        int color = colors[colorIndex % colors.length];
        arcPaint.setColor(color);
        // Combines the colour's own alpha with the drawable's: a colour at alpha 128 under
        // setAlpha(128) is drawn at 64.
        arcPaint.setAlpha((color >>> 24) * alpha / 255);
        // -90 moves the zero point from three o'clock to twelve o'clock, and adding rotation to
        // the start turns the whole arc.
        canvas.drawArc(arcBounds, (startTrim + rotation) * 360 - 90, sweep, false, arcPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Width and height return the same value, so the drawable is square at its natural size.
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the background circle is unaffected.
        arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because parts of the bounds, at least the corners outside the
        // ring, are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
