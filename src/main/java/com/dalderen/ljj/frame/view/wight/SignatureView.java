/*
 * Captures a finger-drawn signature. Each stroke grows a Path while the finger is down and is
 * smoothed with quadratic curves. On lift the path is painted onto an offscreen bitmap created in
 * onSizeChanged, then reset. onDraw shows the bitmap plus the stroke in progress. Every touch
 * point also widens the min/max bounds used to crop getSignatureBitmap.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名控件
 */
public class SignatureView extends View {
    public static final String TAG = "--" + SignatureView.class.getSimpleName();
    /**
     * A move is ignored unless it covers at least 4 px on one axis, which thins out jittery
     * points.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private float mX, mY;
    /**
     * The paint's stroke width is twice this value, i.e. 20 px.
     */
    private float lineWidth = 10;
    /**
     * The bounds only widen: min starts at 0, so only negative coordinates lower it, and touches
     * spanning x 50..300 give minX 0, maxX 300.
     */
    private float minX = 0, maxX = 127, minY = 0, maxY = 127;
    private Path path;
    //绘制签名的画笔
    private Paint paint = new Paint();
    private Bitmap bitmap;
    private Canvas canvas;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔颜色
        paint.setColor(Color.RED);
        //开启防抖动
        paint.setDither(true);
        //画笔消除锯齿
        paint.setAntiAlias(true);
        //画线条的宽度
        paint.setStrokeWidth(lineWidth * 2);
        //线条端点为圆形
        paint.setStrokeCap(Paint.Cap.ROUND);
        //属性填充效果是不填充
        paint.setStyle(Paint.Style.STROKE);
        //线条拐点用圆滑拐点表示
        paint.setStrokeJoin(Paint.Join.ROUND);

        path = new Path();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Bounds below are updated for every action, including down and up.
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                break;
        }

        if (minX > x) {
            minX = x;
        }
        if (minY > y) {
            minY = y;
        }
        if (maxX < x) {
            maxX = x;
        }
        if (maxY < y) {
            maxY = y;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recreated on every size change, so earlier strokes are lost. touch_up and onDraw rely on
        // this having run first.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }


    private void touch_start(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // 画出二次贝塞尔曲线
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Finishes the stroke at the last accepted point before committing it to the bitmap.
        path.lineTo(mX, mY);
        canvas.drawPath(path, paint);
        path.reset();
    }

    /**
     * 获取签名Bitmap
     * return Bitmap
     */
    private Bitmap getSignatureBitmap() {
        if (minX > maxX) {
            return null;
        }

        return Bitmap.createBitmap(bitmap, (int) minX, (int) minY, (int) maxX, (int) maxY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Committed strokes are drawn first, then the in-progress path on top.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }
}
