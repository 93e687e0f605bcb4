/*
 * Robolectric tests that drive the catalogue screens (product list filter, navigation, product
 * details) against the answers of the host started by AppHost before any test runs. Each test
 * opens its screen through the screen's own static start method and rebuilds the launched activity
 * from the recorded intent. It then waits for fetched content to appear before asserting. The
 * filtered helper fixes the order of steps for one filter check: wait for a non-empty grid, note
 * its count, tick options, complete, wait for the count to change, and read the models. Helpers
 * for opening, choosing options and reading rows are shared from CatalogueJobsTest.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.ProductDetailsActivity;
import com.dalderen.ljj.nec.controller.ProductListActivity;
import com.dalderen.ljj.nec.model.NavigationBean;
import com.dalderen.ljj.nec.model.ProductType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dalderen.ljj.nec.CatalogueJobsTest.choose;
import static com.dalderen.ljj.nec.CatalogueJobsTest.models;
import static com.dalderen.ljj.nec.CatalogueJobsTest.open;
import static com.dalderen.ljj.nec.CatalogueJobsTest.openFilter;
import static com.dalderen.ljj.nec.CatalogueJobsTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the catalogue jobs rest on: filter choices to each type's request parameters, the
 * navigation tiles and kept pictures per type, and the details screen's per-type parameter
 * table, shop buttons and collect errors.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    /**
     * Runs once, before any test of the class, so every screen below has its answers to wait for.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void filterChoicesGoOutUnderEachTypesParameters() {
        // Two monitor options together leave a single model.
        assertEquals(Arrays.asList("型号：MT-65"), filtered(ProductType.MONITOR, "会议", "65英寸"));
        assertEquals(Arrays.asList("型号：NX-20", "型号：ND-30"), filtered(ProductType.NETRIX, "监控"));
        // Adding the aspect ratio to the same keyword narrows the two NETRIX models of the
        // previous line to ND-30 alone.
        assertEquals(Arrays.asList("型号：ND-30"), filtered(ProductType.NETRIX, "监控", "4:3"));
        // brightness is one choice: the later range replaces the earlier and goes out as min and max
        assertEquals(Arrays.asList("型号：LX-700", "型号：LH-800"), filtered(ProductType.PROJECTOR, "激光", "0-3000", "5000-8000"));

        // The digital projector list is only checked for its more_imageButton staying gone; no
        // filter is run for that type.
        ProductListActivity cinemas = open(from -> ProductListActivity.start(from, ProductType.DIGITAL_PROJECTOR));
        assertEquals(View.GONE, cinemas.findViewById(R.id.more_imageButton).getVisibility());
    }

    @Test
    public void navigationFitsItsTypeAndKeepsOtherTypesPictures() {
        // Projector navigation shows its service number and the utilities block, which the monitor
        // screen below keeps gone.
        ActivityController<NavigationActivity> projector = navigation(ProductType.PROJECTOR);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(projector.get()).contains("400-000-0101")));
        assertEquals(View.VISIBLE, projector.get().findViewById(R.id.activity_navigation_2_utilities).getVisibility());
        // The projector screen is torn down before the monitor screen opens, so the values read at
        // the end can only come from data kept across screens.
        projector.pause().stop().destroy();

        ActivityController<NavigationActivity> monitor = navigation(ProductType.MONITOR);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(monitor.get()).contains("400-000-0202")));
        assertEquals(View.GONE, monitor.get().findViewById(R.id.activity_navigation_2_utilities).getVisibility());
        // the projector screen's data was kept (@Cache) and the monitor answer fills only its own fields
        NavigationBean kept = monitor.get().getData();
        assertEquals("400-000-0101", kept.getProjectorServiceTelphone());
        assertEquals("[360-240]nav_projector_tool.png", kept.getProjectorToolImg());
    }

    @Test
    public void detailsFitTheirTypeAndShopButtons() {
        // The helper returns only once the title shows the given name, so the later clicks act on
        // a loaded screen.
        ProductDetailsActivity cinema = details("d01", "DC-2000", "数字电影放映机 DC-2000", ProductType.DIGITAL_PROJECTOR);
        ListView rows = cinema.findViewById(R.id.activity_product_details_listView);
        // The parameters header loads the table; the wait needs more than two rows, and rows 1 to
        // 4 are compared while row 0 is left unchecked.
        cinema.findViewById(R.id.product_details_head_product_parameters).performClick();
        assertTrue(AppHost.waitFor(() -> rowTexts(rows).size() > 2));
        List<String> parameters = rowTexts(rows);
        assertEquals(Arrays.asList("参数名称|产品规格", "分辨率|2K", "亮度|20000 流明", "适用银幕宽度|12 米以内"), parameters.subList(1, 5));

        // jdStatus 1 hides JD; tmStatus 0 shows Tmall
        ProductDetailsActivity projector = details("p02", "LP-260", "便携投影机 LP-260", ProductType.PROJECTOR);
        assertEquals(View.GONE, projector.findViewById(R.id.activity_product_details_jingdong_to_buy).getVisibility());
        assertEquals(View.VISIBLE, projector.findViewById(R.id.activity_product_details_tmall_buy).getVisibility());

        // Installs a package with a launcher activity so the JD button's click has an app to open,
        // and the next started intent must name that activity.
        ShadowPackageManager packages = shadowOf(cinema.getPackageManager());
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        packages.installPackage(jd);
        ComponentName main = new ComponentName(jd.packageName, jd.packageName + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        cinema.findViewById(R.id.activity_product_details_jingdong_to_buy).performClick();
        Intent opened = shadowOf(cinema).getNextStartedActivity();
        assertEquals(main, opened.getComponent());

        // no user remembered: the server refuses the collect and its message is shown
        cinema.findViewById(R.id.activity_product_details_collection).performClick();
        // Passes only when the latest toast shows the server's refusal text.
        assertTrue(AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the type's list, ticks the options in its filter, completes and gives the models shown. */
    private static List<String> filtered(ProductType type, String... options) {
        // Waits for a non-empty first grid before counting it, so the filter's effect is measured
        // against a loaded list; for example PROJECTOR with 激光, 0-3000 and 5000-8000 gives LX-700
        // and LH-800.
        ProductListActivity list = open(from -> ProductListActivity.start(from, type));
        GridView grid = list.findViewById(R.id.activity_product_list_gridView);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() > 0));
        int all = grid.getAdapter().getCount();
        Dialog filter = openFilter(list);
        choose(filter, options);
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        // This wait's result is not asserted, so the models are read once it ends whatever the
        // count then is.
        AppHost.waitFor(() -> grid.getAdapter().getCount() != all);
        return models(grid);
    }

    private static ActivityController<NavigationActivity> navigation(ProductType type) {
        // A bare activity stands in as the caller; the intent that NavigationActivity.start
        // records on it is used to build and set up the real screen, and the controller is
        // returned so the caller can tear it down.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationActivity.start(from, type);
        return Robolectric.buildActivity(NavigationActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static ProductDetailsActivity details(String id, String model, String name, ProductType type) {
        // Uses the shared open helper with the details screen's start method, passing id, model,
        // name and type.
        ProductDetailsActivity details = open(from -> ProductDetailsActivity.start(from, id, model, name, type));
        TextView title = details.findViewById(R.id.product_details_head_title_textView);
        assertTrue(AppHost.waitFor(() -> title.getText().toString().equals(name)));
        return details;
    }
}
