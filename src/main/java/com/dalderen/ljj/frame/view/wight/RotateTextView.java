/*
 * Draws a filled corner badge behind its text and renders the text rotated -45° over it. The horn
 * and background_color attributes are read into the paint. setHorn and setBackgroundColor update
 * that state and redraw. onDraw rebuilds the badge path on every draw.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalderen.ljj.frame.R;

/**
 * 可旋转的TextView(一般用于标签角标的实现)
 *
 */

public class RotateTextView extends TextView {
    public static final String TAG = "--" + RotateTextView.class.getSimpleName();

    private Paint paint;

    private int backgroundColor;

    private boolean horn;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        paint = new Paint();
        horn = typedArray.getBoolean(R.styleable.RotateTextView_horn, false);
        backgroundColor = typedArray.getColor(R.styleable.RotateTextView_background_color, Color.TRANSPARENT);
        horn = typedArray.getBoolean(R.styleable.RotateTextView_horn, false);
        paint.setColor(backgroundColor);
        // Centered text means the rotation about the view's center keeps the text centered across
        // the badge.
        this.setGravity(Gravity.CENTER);
        typedArray.recycle();
    }

    /**
     * 设置是否为三角形
     *
     * @param horn 三角形/四边形
     */
    public void setHorn(boolean horn) {
        this.horn = horn;
        invalidate();
    }

    /**
     * Routes the color to the badge paint instead of calling through to TextView, so the view's
     * own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        paint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // horn true gives the triangle (0,0),(0,h),(w,0); otherwise a diagonal band. With k =
        // textSize*√2*1.5, e.g. textSize 20, w=h=100 gives k≈42.4 and points
        // (57.6,0),(0,57.6),(0,100),(100,0).
        if (horn) {

            path.moveTo(0, 0); // 此点为多边形的起点
        } else {
            path.moveTo(getWidth() - getTextSize() * 1.41421F * 3 / 2, 0); // 此点为多边形的起点
            path.lineTo(0, getHeight() - getTextSize() * 1.41421F * 3 / 2);
        }

        path.lineTo(0, getHeight());
        path.lineTo(getWidth(), 0);
        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, paint);
        // save/restore confine the rotation and shift to the text; the shift of 3/4 textSize along
        // the rotated Y axis moves the text toward the top-left corner.
        canvas.save();
        canvas.rotate(-45, getWidth() / 2.0F, getHeight() / 2.0F);
        canvas.translate(0, -getTextSize() * 3 / 4);
        super.onDraw(canvas);
        canvas.restore();
    }
}
