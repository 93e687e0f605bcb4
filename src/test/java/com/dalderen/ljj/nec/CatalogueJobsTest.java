/*
 * Runs the catalogue flows through the real screens against the test server: logging in from
 * LoginActivity, the home tiles, navigation, product lists with paging, search and filter, product
 * details with tabs, favourites and buy buttons, favourite lists and sharing. Screens are reached
 * either by tapping as a person would or through each screen's static start called from a plain
 * Activity (open). Everything that loads asynchronously is awaited with AppHost.waitFor. The
 * request log, toasts and logs are global and are read relative to a count taken beforehand.
 * Helpers walk view trees to read models, row texts, picture names and load states, and pullUp
 * fakes the finger gesture that loads the next page.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.nb.android.trade.callback.AliTradeCallbackContext;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.enums.DataState;
import com.dalderen.ljj.frame.view.wight.LoadDataLayout;
import com.dalderen.ljj.myrefresh.view.wight.SwipeRefreshLayout;
import com.dalderen.ljj.nec.controller.AboutUsActivity;
import com.dalderen.ljj.nec.controller.CustomerServiceActivity;
import com.dalderen.ljj.nec.controller.HomeActivity;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.MyCollectionActivity;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.PersonalCenterActivity;
import com.dalderen.ljj.nec.controller.ProductDetailsActivity;
import com.dalderen.ljj.nec.controller.ProductListActivity;
import com.dalderen.ljj.nec.controller.SuccessfulCaseActivity;
import com.dalderen.ljj.nec.controller.UtilitiesActivity;
import com.dalderen.ljj.nec.controller.dialog.ScreenDialog;
import com.dalderen.ljj.nec.controller.dialog.ShareDialog;
import com.dalderen.ljj.nec.model.ProductType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue jobs, one test each, through the app's screens against the server replacement:
 * home, navigation, product lists (paging, search, filter), product details, favourites and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Every registered user gets this one password, and each test that logs in uses its own phone
     * number.
     */
    private static final String PASSWORD = "abc123";

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void homeTilesOpenNavigationForTheirType() throws IOException {
        // login registers the user, fills in the login screen and returns the HomeActivity it
        // opens.
        HomeActivity home = login("13800000101");
        // tiles and types are parallel arrays: tiles[i] must open the navigation screen for
        // types[i].
        int[] tiles = {R.id.activity_home_digitalcinema, R.id.activity_home_monitor,
                R.id.activity_home_projector, R.id.activity_home_netrix};
        ProductType[] types = {ProductType.DIGITAL_PROJECTOR, ProductType.MONITOR, ProductType.PROJECTOR, ProductType.NETRIX};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks only the intent its own tile started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getSerializableExtra(ProductType.class.getName()));
        }
    }

    @Test
    public void navigationShowsTheTypesPicturesAndPhoneAndOpensItsScreens() throws IOException {
        HomeActivity home = login("13800000102");
        home.findViewById(R.id.activity_home_projector).performClick();
        NavigationActivity navigation = AppHost.next(home);
        // The phone number arrives from the server, so the test waits for it before checking the
        // pictures loaded with the same data.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(navigation).contains("400-000-0101")));
        assertTrue(pictures(navigation.getWindow().getDecorView()).containsAll(Arrays.asList(
                "[360-240]nav_projector_tool.png", "[360-240]nav_projector_product.png", "[360-240]nav_projector_case.png",
                "[360-240]nav_projector_service.png", "[360-240]nav_projector_company.png")));

        navigation.findViewById(R.id.activity_navigation_telephone_TextView).performClick();
        Intent dial = shadowOf(navigation).getNextStartedActivity();
        // The phone text starts ACTION_DIAL, which only fills in the dialer, with the tel: URI of
        // the shown number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0101", dial.getData().toString());

        // A null type skips the extra check, since utilities is not opened with a product type.
        assertOpens(navigation, R.id.activity_navigation_2_utilities, UtilitiesActivity.class, null);
        assertOpens(navigation, R.id.activity_navigation_2_product_query, ProductListActivity.class, ProductType.PROJECTOR);
        assertOpens(navigation, R.id.activity_navigation_2_product_successful_case, SuccessfulCaseActivity.class, ProductType.PROJECTOR);
        assertOpens(navigation, R.id.activity_navigation_2_product_after_sale_service, CustomerServiceActivity.class, ProductType.PROJECTOR);
        assertOpens(navigation, R.id.activity_navigation_2_product_about_us, AboutUsActivity.class, ProductType.PROJECTOR);
        // On the navigation screen the title's more button opens the personal center rather than a
        // filter or share dialog.
        assertOpens(navigation, R.id.more_imageButton, PersonalCenterActivity.class, null);
    }

    @Test
    public void productListPagesSearchesAndFilters() {
        // Each row holds the enum name, the list request path for that type, and the model
        // expected at the end of the first row's model line.
        String[][] firstOfEachType = {
                {"DIGITAL_PROJECTOR", "digitalcinemasinfo/finddigitalcinemasbypage", "DC-2000"},
                {"MONITOR", "monitorsinfo/findmonitorsbypage", "MD-43"},
                {"NETRIX", "netrixsinfo/findnetrixsbypage", "NX-10"},
        };
        for (String[] type : firstOfEachType) {
            int before = AppHost.server().getRequestLog().size();
            ProductListActivity list = open(from -> ProductListActivity.start(from, ProductType.valueOf(type[0])));
            GridView grid = list.findViewById(R.id.activity_product_list_gridView);
            assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() > 0));
            // endsWith is used because the row shows a label before the model.
            assertTrue(models(grid).get(0).endsWith(type[2]));
            assertTrue(requestedSince(before, type[1]));
        }

        ProductListActivity list = open(from -> ProductListActivity.start(from, ProductType.PROJECTOR));
        GridView grid = list.findViewById(R.id.activity_product_list_gridView);
        // The first page holds 10 products.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 10));
        pullUp(list, grid);
        // Pulling up at the end loads the next page, which adds 4 products for 14 in all.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 14));
        int before = AppHost.server().getRequestLog().size();
        pullUp(list, grid);
        // Once all 14 are shown, a further pull sends no new list request; the count taken just
        // before proves it.
        assertFalse(requestedSince(before, "findprojectorsbypage"));

        EditText search = list.findViewById(R.id.navigation_search_editText);
        // The padded keyword still finds the three LH models, so the surrounding spaces do not
        // stop the match.
        search.setText(" LH ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 3));
        assertEquals(Arrays.asList("型号：LH-800", "型号：LH-900", "型号：LH-1000"), models(grid));
        search.setText("no such model");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no results switches the grid's LoadDataLayout to NO_DATA and shows a
        // toast.
        assertTrue(AppHost.waitFor(() -> dataState(grid) == DataState.NO_DATA));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search brings back the unfiltered first page of 10.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 10));
        // reset and complete before the conditions arrive leave the list as it is and close the panel
        list.findViewById(R.id.more_imageButton).performClick();
        // shown picks the last ScreenDialog, because the request's progress dialog may be shown
        // after it.
        Dialog early = shown(ScreenDialog.class);
        early.findViewById(R.id.dialog_screen_reset).performClick();
        early.findViewById(R.id.dialog_screen_complete).performClick();
        assertFalse(early.isShowing());
        ViewGroup rows = early.findViewById(R.id.dialog_screen_linearLayout);
        // The options still arrive after the panel was closed early; openFilter needs them before
        // it can tick anything.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
        Dialog filter = openFilter(list);
        choose(filter, "DLP");
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        // Ticking DLP alone leaves the three matching models, in the server's order.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 3));
        assertEquals(Arrays.asList("型号：LP-360", "型号：LX-560", "型号：LX-620"), models(grid));

        filter = openFilter(list);
        // Reset clears the ticks, so complete reloads the unfiltered first page of 10.
        filter.findViewById(R.id.dialog_screen_reset).performClick();
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 10));
    }

    @Test
    public void productDetailsShowsCarouselTabsAndCollects() throws IOException {
        // Logging in gives the cache a user id, which collecting a product needs.
        login("13800000104");
        ProductListActivity list = open(from -> ProductListActivity.start(from, ProductType.NETRIX));
        GridView grid = list.findViewById(R.id.activity_product_list_gridView);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 3));
        // performItemClick runs the grid's item listener for position 0, as a tap on the first
        // product would.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        ProductDetailsActivity details = AppHost.next(list);
        ListView rows = details.findViewById(R.id.activity_product_details_listView);
        TextView title = details.findViewById(R.id.product_details_head_title_textView);
        assertTrue(AppHost.waitFor(() -> title.getText().toString().equals("网络显示终端 NX-10")));
        View carousel = details.findViewById(R.id.product_details_head_slideShowView);
        Set<String> shown = new HashSet<>(Arrays.asList("[750-420]netrix_carousel_2.png", "[750-420]netrix_carousel_3.png"));
        // The carousel is compared as a set, so the order in which its pictures are bound does not
        // matter.
        assertTrue(AppHost.waitFor(() -> new HashSet<>(pictures(carousel)).equals(shown)));

        // Before a tab is chosen the list shows two rows with no visible text, which rowTexts
        // gives as empty strings.
        assertEquals(Arrays.asList("", ""), rowTexts(rows));
        details.findViewById(R.id.product_details_head_product_parameters).performClick();
        // The parameters tab fills seven rows: a heading, the column header, parameter rows and a
        // description.
        assertTrue(AppHost.waitFor(() -> rowTexts(rows).size() == 7));
        List<String> parameters = rowTexts(rows);
        assertTrue(parameters.get(0).startsWith("网络显示终端 NX-10 主要参数"));
        assertEquals("参数名称|产品规格", parameters.get(1));
        assertEquals("视频输出|HDMI ×1", parameters.get(2));
        assertEquals("NX-10 的外观与接口一览。", parameters.get(5));
        details.findViewById(R.id.product_details_head_optional_accessories).performClick();
        // Accessories come as a name row followed by a picture row, which shows no text.
        assertTrue(AppHost.waitFor(() -> rowTexts(rows).size() == 4));
        assertEquals(Arrays.asList("备用遥控器", "", "吊装支架", ""), rowTexts(rows));

        details.findViewById(R.id.activity_product_details_collection).performClick();
        assertTrue(AppHost.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Asking the server directly for this user's netrix favourites confirms that the collect
        // tap stored product n01.
        assertTrue(AppHost.post("netrixsinfo/findmynetrixsbypage", "currentpage=0&userId="
                + MyApplication.myApplication.getCacheData().getId()).toJSONString().contains("\"id\":\"n01\""));

        details.findViewById(R.id.activity_product_details_jingdong_to_buy).performClick();
        // The jingdong_to_buy button only shows a toast here, and no activity is started.
        assertEquals("请先安装京东客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        // Clearing the static callback first means that a non-null value afterwards proves this
        // click set it.
        AliTradeCallbackContext.tradeProcessCallback = null;
        details.findViewById(R.id.activity_product_details_tmall_buy).performClick();
        assertNotNull(AliTradeCallbackContext.tradeProcessCallback);
        // A condition that is never true makes waitFor simply wait 100 ms, giving any late start a
        // chance to happen before the check.
        AppHost.waitFor(() -> false, 100);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void myFavouritesListTheUsersProductsPagedAndOpenThem() throws IOException {
        HomeActivity home = login("13800000105");
        String userId = MyApplication.myApplication.getCacheData().getId();
        // Stores eleven projector favourites, p01 to p11 (String.format pads to two digits), one
        // more than a page of 10.
        for (int i = 1; i <= 11; i++) {
            AppHost.post("collectionsinfo/collectionproduct",
                    "classifyCode=Projector&userId=" + userId + "&collectionId=" + String.format("p%02d", i));
        }
        home.findViewById(R.id.activity_home_projector).performClick();
        NavigationActivity navigation = AppHost.next(home);
        navigation.findViewById(R.id.more_imageButton).performClick();
        PersonalCenterActivity center = AppHost.next(navigation);
        // Each assertOpens consumes the intent it checks, so later taps on the center are checked
        // on their own.
        assertOpens(center, R.id.activity_personal_center_my_collection_of_digital_projector, MyCollectionActivity.class, ProductType.DIGITAL_PROJECTOR);
        assertOpens(center, R.id.activity_personal_center_my_collection_of_monitors, MyCollectionActivity.class, ProductType.MONITOR);
        assertOpens(center, R.id.activity_personal_center_my_collection_of_netrixs, MyCollectionActivity.class, ProductType.NETRIX);
        center.findViewById(R.id.activity_personal_center_my_collection_of_monitors).performClick();
        GridView none = AppHost.<MyCollectionActivity>next(center).findViewById(R.id.activity_product_list_gridView);
        // The monitor list is empty for this user, so it reaches NO_DATA and shows a toast.
        assertTrue(AppHost.waitFor(() -> dataState(none) == DataState.NO_DATA));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        center.findViewById(R.id.activity_personal_center_my_collection_of_projector).performClick();
        MyCollectionActivity favourites = AppHost.next(center);
        GridView grid = favourites.findViewById(R.id.activity_product_list_gridView);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 10));
        assertEquals("型号：LP-210", models(grid).get(0));
        // The pull loads the second page, which holds the eleventh favourite.
        pullUp(favourites, grid);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 11));
        assertEquals("型号：LH-900", models(grid).get(10));

        // A null view is enough here, because the click only needs the position and the id.
        grid.performItemClick(null, 10, grid.getAdapter().getItemId(10));
        ProductDetailsActivity details = AppHost.next(favourites);
        TextView title = details.findViewById(R.id.product_details_head_title_textView);
        assertTrue(AppHost.waitFor(() -> title.getText().toString().equals("激光工程投影机 LH-900")));
    }

    @Test
    public void shareFromDetailsGoesThroughEachPlatform() {
        int before = AppHost.server().getRequestLog().size();
        // The details screen is started directly with id, model, title and type, without going
        // through the list.
        ProductDetailsActivity details = open(from -> ProductDetailsActivity.start(from, "m01", "MD-43", "商用显示器 MD-43", ProductType.MONITOR));
        // The share words load into the app's cache data; the test waits for them so that sharing
        // below uses them.
        assertTrue(AppHost.waitFor(() -> "发现一款好用的显示产品应用，推荐给你"
                .equals(MyApplication.myApplication.getCacheData().getSharedLanguage())));
        assertTrue(requestedSince(before, "sharewordsinfo/findallsharewords"));
        TextView title = details.findViewById(R.id.product_details_head_title_textView);
        assertTrue(AppHost.waitFor(() -> title.length() > 0));

        int[] platforms = {R.id.dialog_share_we_chat, R.id.dialog_share_we_chat_moments, R.id.dialog_share_wei_bo};
        String[] names = {"Wechat", "WechatMoments", "SinaWeibo"};
        for (int i = 0; i < platforms.length; i++) {
            details.findViewById(R.id.more_imageButton).performClick();
            ShareDialog dialog = shown(ShareDialog.class);
            assertTrue(dialog.isShowing());
            // The toast count is taken before the tap because the previous round's success toast
            // has the same text and would otherwise satisfy the check at once.
            int toasts = ShadowToast.shownToastCount();
            dialog.findViewById(platforms[i]).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // The log line starts with the platform name, then the title and the model; only the
            // first platform's full line, with its link, is checked after the loop.
            String shared = names[i] + " share: 商用显示器 MD-43 MD-43";
            assertTrue(ShadowLog.getLogsForTag("--Platform").stream().anyMatch(log -> log.msg.startsWith(shared)));
        }
        assertTrue(ShadowLog.getLogsForTag("--Platform").stream()
                .anyMatch(log -> log.msg.equals("Wechat share: 商用显示器 MD-43 MD-43 http://www.product-share.example/share-app/monitor/index?id=m01")));
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a user, starts the app and logs in through the login screen: gives Home. */
    static HomeActivity login(String phone) throws IOException {
        // The user is registered straight on the server, so the login screen only has to sign in.
        AppHost.register(phone, PASSWORD);
        LoginActivity login = AppHost.start();
        ((EditText) login.findViewById(R.id.activity_login_phone_number_editText)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password_editText)).setText(PASSWORD);
        login.findViewById(R.id.activity_login_login_button).performClick();
        // A successful login starts the next screen; peek leaves that intent in place for
        // AppHost.next to use.
        assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return AppHost.next(login);
    }

    /** Opens a screen through its own static start, called from a plain screen. */
    static <T extends Activity> T open(Consumer<Activity> start) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        return AppHost.next(from);
    }

    static boolean requestedSince(int before, String path) {
        List<String> log = AppHost.server().getRequestLog();
        // subList(before, size) restricts the search to requests made after the caller's count.
        return log.subList(before, log.size()).stream().anyMatch(line -> line.contains(path));
    }

    static void assertOpens(Activity activity, int viewId, Class<? extends Activity> screen, ProductType type) {
        activity.findViewById(viewId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null type means the screen takes no product type, so the extra is not checked.
        if (type != null) {
            assertEquals(type, intent.getSerializableExtra(ProductType.class.getName()));
        }
    }

    /** The model line of each product in the grid, as its row shows it. */
    static List<String> models(GridView grid) {
        List<String> models = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds a fresh row for every position, so products scrolled out of view are
            // read too.
            View row = grid.getAdapter().getView(i, null, grid);
            models.add(((TextView) row.findViewById(R.id.item_product_model_textView)).getText().toString());
        }
        return models;
    }

    /** The load state of the LoadDataLayout that holds the view. */
    static DataState dataState(View view) {
        // Walks up the parents until it reaches a LoadDataLayout; the view must sit inside one, or
        // getParent eventually gives null and the loop throws.
        while (!(view instanceof LoadDataLayout)) {
            view = (View) view.getParent();
        }
        return ((LoadDataLayout) view).getDataState();
    }

    /** Scrolls the list to its end and pulls up, as a finger does to load more. */
    static void pullUp(BaseActivity<?> activity, AbsListView list) {
        // Selecting the last item and idling the main looper for 100 ms lets the list lay out at
        // its end, so the pull counts as a pull at the bottom.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SwipeRefreshLayout layout = activity.getBaseActivityAdapter().getSwipeRefreshLayout();
        long now = SystemClock.uptimeMillis();
        // The gesture starts at 80% of the layout's height and moves 200 px upward over 100 ms,
        // like a finger pulling up.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    /** Taps the list's filter button and waits for the dialog's rows from the server. */
    static Dialog openFilter(BaseActivity<?> activity) {
        activity.findViewById(R.id.more_imageButton).performClick();
        Dialog dialog = shown(ScreenDialog.class);
        ViewGroup rows = dialog.findViewById(R.id.dialog_screen_linearLayout);
        // Rows are added only once the server's filter conditions arrive, so the dialog is
        // returned only after they are there.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
        return dialog;
    }

    /** The last shown dialog of that type (a request may show its progress dialog after it). */
    static <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards and returns null if no dialog of that type was
        // shown.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** Ticks the options with these texts in the filter dialog. */
    static void choose(Dialog dialog, String... texts) {
        for (String text : texts) {
            // The option is found by its exact text; a missing option fails with that text as the
            // assertion message.
            CheckBox box = find(dialog.getWindow().getDecorView(), CheckBox.class, text);
            assertNotNull(text, box);
            box.performClick();
        }
    }

    static <V extends TextView> V find(View view, Class<V> type, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The rows of a details list between its header and footer, each as the texts its view shows
     * joined with "|" (empty for a picture).
     */
    static List<String> rowTexts(ListView listView) {
        // Unwrapping the HeaderViewListAdapter leaves the header and footer out, so index 0 is the
        // first data row.
        ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(adapter.getView(i, null, listView), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** The catalogue picture names that the image views under view were given to show. */
    static List<String> pictures(View view) {
        List<String> pictures = new ArrayList<>();
        // Only image views whose imageViewURl tag is a String count.
        if (view instanceof ImageView && view.getTag(R.id.imageViewURl) instanceof String) {
            String uri = (String) view.getTag(R.id.imageViewURl);
            int name = uri.indexOf("fileName=");
            // The name runs from after fileName= up to the next &, so an address with
            // fileName=a.png&w=1 gives a.png; an address without fileName is kept whole.
            pictures.add(name < 0 ? uri : uri.substring(name + "fileName=".length()).split("&")[0]);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pictures.addAll(pictures(((ViewGroup) view).getChildAt(i)));
            }
        }
        return pictures;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, so texts from hidden layouts do not
        // show up in a row.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a row showing only a picture joins to an empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
