/*
 * Exercises frame's screen classes on real app activities under Robolectric. FirstFragment and
 * SecondFragment are nested static classes, each carrying its @Adapter (and, for SecondFragment, a
 * @Title), because showFragment builds a fragment from its class alone. The first test swaps the
 * two fragments in android.R.id.content and checks visibility and kept data. The second starts an
 * activity with only a title. The third attaches TitleBarTransparentOnScrollListener to a ListView
 * built by hand, then reads the title background's alpha after each scroll. The helpers read that
 * alpha byte and force a 300 by 400 layout, since the bare list has no window to lay it out.
 */
package com.dalderen.ljj.frame.controller;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.fragment.BaseFragment;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.frame.view.listener.TitleBarTransparentOnScrollListener;
import com.dalderen.ljj.nec.AppHost;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.RegisterActivity;
import com.dalderen.ljj.nec.controller.UtilitiesActivity;
import com.dalderen.ljj.nec.view.adapter.activity.UtilitiesAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parts of frame's screens that no app screen uses: fragments built from their @Adapter and shown
 * with BaseActivity.showFragment, a screen with a title and no content, and the title fading with
 * a list's scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {

    /**
     * The smallest fragment on an app adapter; the app itself has no fragment.
     */
    @Adapter(adapter = UtilitiesAdapter.class)
    public static class FirstFragment extends BaseFragment<String> {
        @Override
        public void onRefresh() {
            // Each class stores its own simple name, so SecondFragment, which inherits this
            // method, reports "SecondFragment".
            setData(getClass().getSimpleName());
            notifyDataChanged();
        }
    }

    @Title(adapter = TitleAdapter.class)
    @Adapter(adapter = UtilitiesAdapter.class)
    public static class SecondFragment extends FirstFragment {
    }

    /**
     * A screen with a title and no content adapter.
     */
    @Title(adapter = TitleAdapter.class)
    public static class TitleOnlyActivity extends BaseActivity<String> {
        /**
         * Loads no data, because there is no content adapter to show it.
         */
        @Override
        public void onRefresh() {
        }
    }

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void showFragmentShowsOneAndHidesTheOtherKeepingItsData() {
        // setup() takes the activity through create, start and resume, so the content container
        // exists before fragments are added.
        UtilitiesActivity activity = Robolectric.buildActivity(UtilitiesActivity.class).setup().get();
        FirstFragment first = activity.showFragment(android.R.id.content, FirstFragment.class);
        // The fragment transaction only takes effect once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // A row from UtilitiesAdapter's layout, used to probe whether the first fragment is
        // showing.
        View row = first.getView().findViewById(R.id.activity_utilities_projection_distance_calculator);
        assertSame(activity.findViewById(android.R.id.content), first.getView().getParent());
        assertTrue(row.isShown());
        assertEquals("FirstFragment", first.getData());

        SecondFragment second = activity.showFragment(android.R.id.content, SecondFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row.isShown());
        assertTrue(second.getView().isShown());
        assertEquals("SecondFragment", second.getData());
        // Its opaque title bar stands above the content, drawn in its colour.
        assertEquals(255, alpha(((ViewGroup) second.getView()).getChildAt(0)));

        // Showing a class that is already present returns the existing instance, so its view and
        // the data set by onRefresh survive the swap.
        assertSame(first, activity.showFragment(android.R.id.content, FirstFragment.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.isShown());
        assertFalse(second.getView().isShown());
        assertEquals("FirstFragment", first.getData());
    }

    @Test
    public void aScreenWithoutContentShowsItsTitle() {
        TitleOnlyActivity activity = Robolectric.buildActivity(TitleOnlyActivity.class).setup().get();
        // Even with no content adapter, the title adapter's view ends up visible.
        assertTrue(activity.getBaseTitleAdapter().getContentView(null, null, null).isShown());
    }

    @Test
    public void titleFadesWithTheListScroll() {
        // The extra is keyed by the name of the Type enum class and picks the REGISTER variant of
        // the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra(RegisterActivity.Type.class.getName(), RegisterActivity.Type.REGISTER);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        View title = activity.getBaseTitleAdapter().getContentView(null, null, null);
        // A list of 40 rows, long enough to scroll, made in the activity's context but never added
        // to its window.
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Collections.nCopies(40, "Projector")));
        layout(list);

        list.setOnScrollListener(new TitleBarTransparentOnScrollListener(activity.getBaseTitleAdapter()));
        // At the top of the list, the title is fully transparent.
        assertEquals(0, alpha(title));
        // Moves the first row half its height above the top edge.
        list.setSelectionFromTop(0, -list.getChildAt(0).getHeight() / 2);
        layout(list);
        // Half of 255 is 127.5, and the delta of 2 allows the result to be rounded either way.
        assertEquals(127, alpha(title), 2);
        // Row 20 is far past the first one, so the title reaches full opacity.
        list.setSelection(20);
        layout(list);
        assertEquals(255, alpha(title));
    }

    private static int alpha(View view) {
        // The unsigned shift keeps the top byte as 0 to 255; a signed >> would turn an opaque
        // colour into -1.
        return ((ColorDrawable) view.getBackground()).getColor() >>> 24;
    }

    /**
     * Measures at exactly 300 by 400 and lays out at the origin, because no parent would do it for
     * a bare view.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
    }
}
