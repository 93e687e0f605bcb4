package com.dalderen.ljj.frame.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * frame's widgets: SignatureView draws the strokes dragged on it, AddAndReduceView counts within
 * its bounds from the typed number, and RotateTextView paints its corner ribbon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void draggingOnSignatureViewDrawsStrokes() {
        SignatureView view = new SignatureView(RuntimeEnvironment.getApplication());
        layout(view, 200, 200);
        touch(view, MotionEvent.ACTION_DOWN, 20, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 180, 100);
        assertEquals(Color.RED, draw(view).getPixel(60, 100));
        touch(view, MotionEvent.ACTION_UP, 180, 100);
        touch(view, MotionEvent.ACTION_DOWN, 100, 20);
        touch(view, MotionEvent.ACTION_MOVE, 100, 180);
        touch(view, MotionEvent.ACTION_UP, 100, 180);

        Bitmap picture = draw(view);
        assertEquals(Color.RED, picture.getPixel(60, 100));
        assertEquals(Color.RED, picture.getPixel(170, 100));
        assertEquals(Color.RED, picture.getPixel(100, 40));
        assertEquals(0, picture.getPixel(40, 40));
    }

    @Test
    public void addAndReduceCountsWithinBoundsFromTheTypedNumber() {
        AddAndReduceView view = new AddAndReduceView(RuntimeEnvironment.getApplication());
        view.setMaxNumber(3);
        List<Integer> reported = new ArrayList<>();
        view.setOnDataChangeListener(reported::add);
        EditText number = view.findViewById(R.id.view_add_and_sub_number_editText);
        View add = view.findViewById(R.id.view_add_and_sub_add_imageButton);
        View reduce = view.findViewById(R.id.view_add_and_sub_reduce_imageButton);

        reduce.performClick();
        assertEquals("0", number.getText().toString());
        for (int i = 0; i < 4; i++) {
            add.performClick();
        }
        assertEquals("3", number.getText().toString());
        assertEquals(3, (int) last(reported));

        number.setText("1");
        add.performClick();
        assertEquals("2", number.getText().toString());
        assertEquals(2, (int) last(reported));

        number.setText("75");
        assertEquals("3", number.getText().toString());
        assertEquals(3, (int) last(reported));
        reduce.performClick();
        assertEquals("2", number.getText().toString());
    }

    @Test
    public void rotateTextViewPaintsItsRibbonFromTheAttributes() {
        Application context = RuntimeEnvironment.getApplication();
        RotateTextView ribbon = new RotateTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_color, "#ff0000ff").build());
        ribbon.setText("NEW");
        ribbon.setTextColor(Color.WHITE);
        ribbon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        layout(ribbon, 100, 100);
        Bitmap picture = draw(ribbon);
        assertEquals(Color.BLUE, picture.getPixel(10, 70));
        assertEquals(Color.BLUE, picture.getPixel(70, 10));
        assertEquals(0, picture.getPixel(5, 5));
        assertEquals(0, picture.getPixel(80, 80));
        int white = 0;
        for (int x = 25; x < 55; x++) {
            for (int y = 25; y < 55; y++) {
                int pixel = picture.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    white++;
                }
            }
        }
        assertTrue(white > 10);

        RotateTextView horn = new RotateTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horn, "true").addAttribute(R.attr.background_color, "#ff0000ff").build());
        layout(horn, 100, 100);
        Bitmap triangle = draw(horn);
        assertEquals(Color.BLUE, triangle.getPixel(5, 5));
        assertEquals(0, triangle.getPixel(80, 80));
    }

    private static Integer last(List<Integer> list) {
        return list.get(list.size() - 1);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
