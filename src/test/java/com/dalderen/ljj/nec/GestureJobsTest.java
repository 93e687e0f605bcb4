/*
 * Robolectric tests that feed made-up MotionEvents into each window's decor view, then check
 * whether SettingActivity or LoginActivity is finishing, how far the content has scrolled, or the
 * state of SuccessfulCaseActivity's SwipeRefreshLayout. The drag and pull helpers idle the main
 * looper 16 ms between moves, so each event carries a later time than the one before it. The
 * frames helper draws the decor view into a bitmap each step, so anything that moves while drawing
 * gets to run. The refresh test counts lines in the shared server's request log to tell that a new
 * page was fetched.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.myrefresh.view.wight.SwipeRefreshLayout;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.SettingActivity;
import com.dalderen.ljj.nec.controller.SuccessfulCaseActivity;
import com.dalderen.ljj.nec.model.ProductType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title bar's back button, the drag from the left edge that closes a screen, and the pull
 * down that refreshes a list screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {

    /**
     * Runs once before any test in the class, so the server that AppHost.server() returns is set
     * up before an activity sends a request.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void backButtonClosesTheScreen() {
        SettingActivity setting = open(SettingActivity.class);
        // The title bar's back button, clicked directly rather than through touch events.
        setting.findViewById(R.id.break_imageButton).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void dragFromTheLeftEdgeClosesTheScreen() {
        SettingActivity setting = open(SettingActivity.class);
        // The decor view's width is only known after setup has laid the window out.
        int width = setting.getWindow().getDecorView().getWidth();
        // Starting 10 px from the left and ending at three quarters of the width; with a 480 px
        // window the finger ends at 360.
        drag(setting, 10, width * 3 / 4);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void dragsThatDoNotClose() {
        // too short: the screen slides back
        SettingActivity setting = open(SettingActivity.class);
        int width = setting.getWindow().getDecorView().getWidth();
        // A quarter of the width is treated as too short, so the activity must stay open.
        drag(setting, 10, width / 4);
        assertFalse(setting.isFinishing());
        // Zero scroll on the content root means the screen slid fully back during the frames drawn
        // after the drag.
        assertEquals(0, contentRoot(setting).getScrollX());
        // not from the edge
        drag(setting, 120, width - 10);
        assertFalse(setting.isFinishing());
        // a screen that does not allow it
        LoginActivity login = open(LoginActivity.class);
        // The settings screen's width is reused for the login screen's drag.
        drag(login, 10, width - 10);
        assertFalse(login.isFinishing());
    }

    @Test
    public void pullingDownTheListRefreshesIt() {
        // The product type travels as an extra keyed by the enum class's name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessfulCaseActivity.class)
                .putExtra(ProductType.class.getName(), ProductType.PROJECTOR);
        SuccessfulCaseActivity cases = Robolectric.buildActivity(SuccessfulCaseActivity.class, intent).setup().get();
        // Waits for the first page to arrive, so the count taken next already includes that first
        // fetch.
        assertTrue(AppHost.waitFor(() -> cases.getData() != null && !cases.getData().getList().isEmpty()));
        int before = pages();
        SwipeRefreshLayout refresh = cases.findViewById(R.id.swipeRefreshLayout);
        pull(cases, refresh);
        // The pull alone must put the layout into its refreshing state, before any request is
        // made.
        assertTrue(refresh.isRefreshing());
        // the support layout tells its listener when its spinner has moved into place; that view
        // animation does not run on this host, so the test tells it as the layout would
        refresh.onRefresh();
        // Exactly one more page request, not just some, must follow the refresh.
        assertTrue(AppHost.waitFor(() -> pages() == before + 1));
        // The refreshing state must end once that answer has been handled.
        assertTrue(AppHost.waitFor(() -> !refresh.isRefreshing()));
        assertFalse(cases.getData().getList().isEmpty());
    }

    /**
     * Counts the page requests in the server's log; a logged line with any text after the path,
     * such as a query string, is not counted.
     */
    private static int pages() {
        int count = 0;
        for (String line : AppHost.server().getRequestLog()) {
            if (line.endsWith("/casesinfo/findbypage")) {
                count++;
            }
        }
        return count;
    }

    private static <T extends BaseActivity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views have a size before any touch.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static View contentRoot(Activity activity) {
        // The first child of the content frame is the layout the activity set; its scrollX shows
        // how far the screen has been slid aside.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A finger put down at x and moved right to the end, through the window, then frames drawn. */
    private static void drag(Activity activity, int fromX, int toX) {
        View decor = activity.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Moves come every 30 px while still short of toX; from 10 to 120 they land at 40, 70 and
        // 100, and the finger lifts at 120.
        for (int x = fromX + 30; x < toX; x += 30) {
            // Each 16 ms idle puts real time between moves, so the gesture has a speed as well as
            // a distance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        // About half a second of drawn frames lets a screen that was let go slide out or back
        // before the test checks it.
        frames(activity, 500);
    }

    /** A finger pulling the list down from its top. */
    private static void pull(Activity activity, View list) {
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // 10 px below the layout's top edge, in window coordinates, so the touch lands inside the
        // list.
        float y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 20 px take the finger 400 px down; the lift is at that same point and no
        // frames are drawn afterwards.
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /** Lets the time pass with the screen drawn every frame, as the display does. */
    private static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that has not been laid
        // out still gets a 1 × 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // Steps of 16 ms; for 500 ms that is 32 frames, about 512 ms in all.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(bitmap));
        }
    }
}
