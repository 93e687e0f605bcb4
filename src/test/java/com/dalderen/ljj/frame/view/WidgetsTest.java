/*
 * Checks three frame widgets under Robolectric by driving them directly and reading back what they
 * drew. Each view is laid out at a fixed size and drawn into a fresh bitmap canvas. ShadowCanvas
 * then exposes the paints, paths and text of that draw. SignatureView receives synthetic touch
 * events; AddAndReduceView is driven through its own buttons and text field; RotateTextView is
 * built from attribute sets. The helpers turn shadow paths into flat coordinate arrays, lay out
 * views, send touches and draw.
 */
package com.dalderen.ljj.frame.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.view.wight.RotateTextView;
import com.dalderen.ljj.frame.view.wight.SignatureView;
import com.dalderen.ljj.frame.view.wight.test.view.AddAndReduceView;
import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * frame's widgets: SignatureView draws the strokes dragged on it, AddAndReduceView counts within
 * its bounds from the typed number, and RotateTextView paints its corner ribbon.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void draggingOnSignatureViewDrawsStrokes() {
        // Built from the bare application context, with no attributes.
        SignatureView view = new SignatureView(RuntimeEnvironment.getApplication());
        // The view needs a size before draw(), because a bitmap of 0 by 0 cannot be created.
        layout(view, 200, 200);
        touch(view, MotionEvent.ACTION_DOWN, 20, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 180, 100);
        ShadowCanvas drawn = shadowOf(draw(view));
        // The stroke still being dragged is the last path drawn on this canvas.
        int last = drawn.getPathPaintHistoryCount() - 1;
        assertEquals(Color.RED, drawn.getDrawnPathPaint(last).getColor());
        assertEquals(Paint.Style.STROKE, drawn.getDrawnPathPaint(last).getStyle());
        // (fraction, x, y) triples along the live stroke: from the touch down to the last move's midpoint
        float[] stroke = drawn.getDrawnPath(last).approximate(1);
        // Each approximated point takes three floats, so indexes 1 and 2 hold the x and y of the
        // first point.
        assertArrayEquals(new float[] {20, 100}, Arrays.copyOfRange(stroke, 1, 3), 0.01f);
        // The live stroke ends at (100 + 180) / 2 = 140, not at the last touch at 180.
        assertArrayEquals(new float[] {140, 100}, Arrays.copyOfRange(stroke, stroke.length - 2, stroke.length), 0.01f);
        // Indexes 2, 5, 8 and so on are the y values, and all of them stay at 100 along a
        // horizontal drag.
        for (int i = 2; i < stroke.length; i += 3) {
            assertEquals(100, stroke[i], 0.01f);
        }

        // ACTION_UP finishes the first stroke, so it moves into the view's bitmap.
        touch(view, MotionEvent.ACTION_UP, 180, 100);
        touch(view, MotionEvent.ACTION_DOWN, 100, 20);
        touch(view, MotionEvent.ACTION_MOVE, 100, 180);
        touch(view, MotionEvent.ACTION_UP, 100, 180);
        // Finished strokes are kept in the view's own bitmap, which Robolectric describes path by path.
        String picture = ShadowCanvas.visualize(draw(view));
        // The finished stroke runs all the way to the touch-up point at 180, unlike the live one.
        assertTrue(picture, picture.contains("Path [Point(20.0,100.0,MOVE_TO), Point(180.0,100.0,LINE_TO)]"));
        assertTrue(picture, picture.contains("Path [Point(100.0,20.0,MOVE_TO), Point(100.0,180.0,LINE_TO)]"));
    }

    @Test
    public void addAndReduceCountsWithinBoundsFromTheTypedNumber() {
        AddAndReduceView view = new AddAndReduceView(RuntimeEnvironment.getApplication());
        view.setMaxNumber(3);
        List<Integer> reported = new ArrayList<>();
        // Records each value the view reports.
        view.setOnDataChangeListener(reported::add);
        EditText number = view.findViewById(R.id.view_add_and_sub_number_editText);
        View add = view.findViewById(R.id.view_add_and_sub_add_imageButton);
        View reduce = view.findViewById(R.id.view_add_and_sub_reduce_imageButton);

        reduce.performClick();
        assertEquals("0", number.getText().toString());
        for (int i = 0; i < 4; i++) {
            // Four clicks from 0 stop at the maximum of 3.
            add.performClick();
        }
        assertEquals("3", number.getText().toString());
        assertEquals(3, (int) last(reported));

        number.setText("1");
        // Counting continues from the typed "1", not from the earlier 3.
        add.performClick();
        assertEquals("2", number.getText().toString());
        assertEquals(2, (int) last(reported));

        // Typing a number above the maximum is clamped to 3 at once, and the 3 is reported.
        number.setText("75");
        assertEquals("3", number.getText().toString());
        assertEquals(3, (int) last(reported));
        // Reducing starts from the clamped 3.
        reduce.performClick();
        assertEquals("2", number.getText().toString());
    }

    @Test
    public void rotateTextViewPaintsItsRibbonFromTheAttributes() {
        Application context = RuntimeEnvironment.getApplication();
        RotateTextView ribbon = new RotateTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_color, "#ff0000ff").build());
        ribbon.setText("NEW");
        // The size is in pixels, so the ribbon's geometry does not depend on screen density.
        ribbon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        layout(ribbon, 100, 100);
        ShadowCanvas band = shadowOf(draw(ribbon));
        // One filled path for the band and one text draw.
        assertEquals(1, band.getPathPaintHistoryCount());
        assertEquals(Color.BLUE, band.getDrawnPathPaint(0).getColor());
        // a band across the bottom-left corner, about 42 px deep on each edge for a text size of 20
        assertArrayEquals(new float[] {57.57f, 0, 0, 57.57f, 0, 100, 100, 0}, corners(band.getDrawnPath(0)), 0.01f);
        assertEquals(1, band.getTextHistoryCount());
        assertEquals("NEW", band.getDrawnTextEvent(0).text);

        // With horn set, a single triangle is drawn in place of the band.
        RotateTextView horn = new RotateTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horn, "true").addAttribute(R.attr.background_color, "#ff0000ff").build());
        layout(horn, 100, 100);
        ShadowCanvas triangle = shadowOf(draw(horn));
        assertEquals(Color.BLUE, triangle.getDrawnPathPaint(0).getColor());
        // The triangle is cut off by the same outer diagonal, x + y = 100, and fills the whole
        // corner.
        assertArrayEquals(new float[] {0, 0, 0, 100, 100, 0}, corners(triangle.getDrawnPath(0)), 0.01f);
    }

    /**
     * Flattens the shadow path's points into x, y pairs in drawing order.
     */
    private static float[] corners(Path path) {
        List<ShadowPath.Point> points = shadowOf(path).getPoints();
        float[] xy = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            xy[2 * i] = points.get(i).getX();
            xy[2 * i + 1] = points.get(i).getY();
        }
        return xy;
    }

    private static Integer last(List<Integer> list) {
        // Throws if nothing has been reported yet.
        return list.get(list.size() - 1);
    }

    /**
     * Measures at the exact size and lays out at the origin, with no parent involved.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter
        // here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Canvas draw(View view) {
        // A new ARGB_8888 bitmap the size of the view, so each draw starts from an empty canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }
}
