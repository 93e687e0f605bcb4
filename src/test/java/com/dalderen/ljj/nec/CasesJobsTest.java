/*
 * Drives the case list, case details, about-us, after-sale service and utilities screens the way a
 * person reaches them: open a product type's navigation screen, tap one of its tiles, then wait
 * for the server's replies through AppHost.waitFor before asserting on the screen's data and
 * views. The server is started once for the class, and each test builds its own screens, so no
 * screen state carries over between tests. The server's request log, ShadowLog and ShadowToast are
 * global, so tests either read them from a remembered count onward or clear them first. Filter
 * tests find check boxes by their text inside the ScreenDialog's view tree. Share tests tap
 * through the share dialog and return the last line logged under Platform.TAG.
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.nec.controller.AboutUsActivity;
import com.dalderen.ljj.nec.controller.CaseDetailsActivity;
import com.dalderen.ljj.nec.controller.CustomerServiceActivity;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.ProjectionDistanceCalculatorActivity;
import com.dalderen.ljj.nec.controller.SuccessfulCaseActivity;
import com.dalderen.ljj.nec.controller.UtilitiesActivity;
import com.dalderen.ljj.nec.controller.dialog.ScreenDialog;
import com.dalderen.ljj.nec.controller.http.show.data.GetSoftwareDownloadAddress;
import com.dalderen.ljj.nec.model.ImageBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.model.SuccessfulCaseBean;
import com.dalderen.ljj.nec.model.TextAndImage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Successful cases (list, industry and region filter), case details, about us, after-sale service
 * (its page and link routing) and utilities (WIU download, calculator row), each opened from a
 * product type's navigation screen as the app opens it, against the server replacement; sharing
 * goes through the share dialog to the ShareSDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CasesJobsTest {

    /**
     * Runs before any test so that the first screen's requests already have a server to answer
     * them; the tests call AppHost.server() again later only to read its request log.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void successfulCasesListTheTypesCasesAndFilterByIndustry() {
        // openFromNavigation goes through NavigationActivity exactly as the app does, so the case
        // screen gets its product type from the navigation screen's intent rather than from the
        // test.
        SuccessfulCaseActivity cases = openFromNavigation(ProductType.PROJECTOR,
                R.id.activity_navigation_2_product_successful_case);
        // The list loads asynchronously, and caseNames returns an empty list while getData() is
        // still null, so the test polls for the count instead of reading the names at once.
        assertTrue(AppHost.waitFor(() -> caseNames(cases).size() == 3));
        assertEquals(Arrays.asList("某大学多媒体教室", "某公司会议中心", "城市展览馆投影墙"), caseNames(cases));
        // Each row shows labelled lines, so the texts searched for include their labels and not
        // the bare values.
        assertTrue(AppHost.texts(cases).containsAll(Arrays.asList("案例名称：某大学多媒体教室", "应用产品：教育投影机 LP-410")));

        // On this screen the title's more button opens the filter panel, while on detail screens
        // the same id opens the share dialog (see shareOnWeChat).
        cases.findViewById(R.id.more_imageButton).performClick();
        Dialog filter = filterDialog();
        // The panel appears before its options arrive from the server, so the test waits for one
        // option before it looks up the others.
        assertTrue(AppHost.waitFor(() -> checkBox(filter, "展览展示") != null));
        assertNotNull(checkBox(filter, "企业"));
        // Ticking two industries keeps only the cases from those industries: the three cases
        // shrink to two, still in the server's order.
        checkBox(filter, "教育").performClick();
        checkBox(filter, "展览展示").performClick();
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        // Complete closes the panel at once, before the filtered reload has answered, which is why
        // the list check that follows has to wait.
        assertFalse(filter.isShowing());
        assertTrue(AppHost.waitFor(() -> caseNames(cases).equals(Arrays.asList("某大学多媒体教室", "城市展览馆投影墙"))));
    }

    @Test
    public void digitalCinemaCasesFilterByRegionAndAllMeansEveryRegion() {
        // The digital cinema type filters by region rather than by industry, and it still starts
        // with three cases.
        SuccessfulCaseActivity cases = openFromNavigation(ProductType.DIGITAL_PROJECTOR,
                R.id.activity_navigation_2_product_successful_case);
        assertTrue(AppHost.waitFor(() -> caseNames(cases).size() == 3));

        cases.findViewById(R.id.more_imageButton).performClick();
        Dialog filter = filterDialog();
        // Region options come from the server after the panel opens, so the test polls for the
        // option before it clicks it.
        assertTrue(AppHost.waitFor(() -> checkBox(filter, "华东") != null));
        checkBox(filter, "华东").performClick();
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        assertTrue(AppHost.waitFor(() -> caseNames(cases).equals(Collections.singletonList("江南某影城 IMAX 厅"))));

        // The server's own "全部" region (not the panel's whole box) sends no region at all.
        cases.findViewById(R.id.more_imageButton).performClick();
        // The second tap shows the same panel again rather than a new one, which is why the
        // earlier tick is still set.
        assertSame(filter, filterDialog());
        assertTrue(checkBox(filter, "华东").isChecked());
        checkBox(filter, "全部").performClick();
        // Ticking the all option clears the region ticked before, so only that option is sent.
        assertFalse(checkBox(filter, "华东").isChecked());
        filter.findViewById(R.id.dialog_screen_complete).performClick();
        // With no region in the request, the list returns to all three cases.
        assertTrue(AppHost.waitFor(() -> caseNames(cases).size() == 3));
    }

    @Test
    public void aCaseOpensItsDetailsWhichShare() {
        SuccessfulCaseActivity cases = openFromNavigation(ProductType.PROJECTOR,
                R.id.activity_navigation_2_product_successful_case);
        assertTrue(AppHost.waitFor(() -> caseNames(cases).size() == 3));
        // The first row's slide, as the person taps it.
        View slide = find(cases.getWindow().getDecorView(), v -> "c11".equals(v.getTag()));
        // The slide's tag c11 is the case id, and the details screen later builds its share link
        // from it.
        slide.performClick();
        // AppHost.next gives the activity that the tap started from the cases screen.
        CaseDetailsActivity details = AppHost.next(cases);
        // The details load asynchronously; getData() stays null until the server has answered.
        assertTrue(AppHost.waitFor(() -> details.getData() != null));

        assertEquals("某大学多媒体教室", details.getData().getTitle());
        List<String> parts = new ArrayList<>();
        for (TextAndImage part : details.getData().getList()) {
            // Each part is joined as title|imageTitle|image so that the whole parts list can be
            // compared in one assertion.
            parts.add(part.getTitle() + "|" + part.getImageTitle() + "|" + part.getImage());
        }
        assertEquals(Arrays.asList("某大学多媒体教室|项目概况|[750-420]projector_case_1.png",
                "使用效果|现场照片|[750-420]projector_case_2.png"), parts);
        List<String> texts = AppHost.texts(details);
        // The title text sits at index 1 of the screen's texts, the second text in view order.
        assertEquals("某大学多媒体教室", texts.get(1));
        assertTrue(texts.contains("某大学多媒体教室 采用 教育投影机 LP-410，于 2018 年完成安装。"));

        // The logged share line carries the platform, the labelled case name and a link that ends
        // with the case id c11.
        assertEquals("Wechat share: 案例名称：某大学多媒体教室 http://www.vendor-app.example/APP/caseImg/index?id=c11",
                shareOnWeChat(details));
    }

    @Test
    public void anUnknownCaseShowsTheServersMessage() {
        // A plain Activity is enough as the starting point, because CaseDetailsActivity.start
        // needs only a context to launch from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // c99 is an id the server does not know, so its reply is an error message instead of data.
        CaseDetailsActivity.start(from, "c99", "");
        CaseDetailsActivity details = AppHost.next(from);
        // The screen shows the server's message as a toast, and details.getData() remains null
        // because nothing was loaded.
        assertTrue(AppHost.waitFor(() -> "该案例不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(details.getData());
    }

    @Test
    public void aboutUsShowsTheTypesCompanyPicturesAndShares() {
        // Counting the log first lets the later check look only at requests made by this test, not
        // by earlier ones.
        int requests = AppHost.server().getRequestLog().size();
        AboutUsActivity about = openFromNavigation(ProductType.PROJECTOR, R.id.activity_navigation_2_product_about_us);
        ListView list = about.findViewById(R.id.activity_about_us_listView);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("[750-1000]projector_about_1.png", ((ImageBean) list.getAdapter().getItem(0)).getUrl());
        assertEquals("[750-1000]projector_about_2.png", ((ImageBean) list.getAdapter().getItem(1)).getUrl());
        View footer = list.getAdapter().getView(2, null, list);
        assertEquals(about.getString(R.string.copyright), ((TextView) footer).getText().toString());
        // Images are fetched with the picture name in a fileName query parameter, so the request
        // log proves that the first picture was actually asked for.
        assertTrue(AppHost.waitFor(() -> AppHost.server().getRequestLog().stream().skip(requests)
                .anyMatch(line -> line.contains("fileName=[750-1000]projector_about_1.png"))));
        // new pictures for the screen replace the rows shown
        about.getData().setProjector(Collections.singletonList("[750-1000]projector_about_2.png"));
        // notifyDataChanged redraws the list from the changed data; the first row's image view
        // then carries the new picture's address in its imageViewURl tag.
        about.notifyDataChanged();
        assertTrue(AppHost.waitFor(() -> "[750-1000]projector_about_2.png".equals(
                list.getChildAt(0).findViewById(R.id.item_image_imageView).getTag(R.id.imageViewURl))));

        assertEquals("Wechat share: 关于我们 http://www.vendor-app.example/APP/aboutus/projector", shareOnWeChat(about));
    }

    @Test
    public void afterSaleServiceShowsTheTypesPageAndShares() {
        CustomerServiceActivity service = openFromNavigation(ProductType.MONITOR,
                R.id.activity_navigation_2_product_after_sale_service);
        WebView webView = service.findViewById(R.id.web_view);
        // The monitor type makes the screen load the monitor service page in its WebView.
        assertEquals("http://www.vendor-app.example/APP/monitorservice/index", shadowOf(webView).getLastLoadedUrl());

        assertEquals("Wechat share: 显示器售后服务 http://www.vendor-app.example/APP/monitorservice/index",
                shareOnWeChat(service));
    }

    @Test
    public void serviceLinksGoToPhoneMailOrANewServiceScreen() {
        CustomerServiceActivity service = openFromNavigation(ProductType.PROJECTOR,
                R.id.activity_navigation_2_product_after_sale_service);
        WebView webView = service.findViewById(R.id.web_view);
        // The client is taken from the shadow so that its link routing can be called directly,
        // without a real page load.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A tel: link is handled by the app (returns true) and becomes an ACTION_VIEW intent
        // carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:4000000101")));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000101", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:service@example.com")));
        Intent mail = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());

        // The same page with other parameters stays in this WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView,
                request("http://www.vendor-app.example/APP/projectorservice/index?tab=2")));
        // A null next activity shows that the same-page link started nothing and stayed in this
        // WebView.
        assertNull(shadowOf(service).getNextStartedActivity());

        // A link to another host is handled by the app and opens a new CustomerServiceActivity
        // that loads that address.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://www.example.com/service/faq")));
        CustomerServiceActivity page = AppHost.next(service);
        WebView pageView = page.findViewById(R.id.web_view);
        assertEquals("http://www.example.com/service/faq", shadowOf(pageView).getLastLoadedUrl());
    }

    @Test
    public void utilitiesOpenTheWiuDownloadInTheBrowserAndTheCalculator() {
        UtilitiesActivity utilities = openFromNavigation(ProductType.PROJECTOR, R.id.activity_navigation_2_utilities);
        String address = "http://www.example.com/downloads/wiu-tool.apk";
        // The download address comes from the server, so the test waits until getData() holds it
        // before tapping.
        assertTrue(AppHost.waitFor(() -> address.equals(utilities.getData())));
        utilities.findViewById(R.id.activity_utilities_wiu_software_download).performClick();
        Intent browser = shadowOf(utilities).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the address parsed as a Uri, compared here as a Uri rather
        // than as a string.
        assertEquals(Uri.parse(address), browser.getData());

        utilities.findViewById(R.id.activity_utilities_projection_distance_calculator).performClick();
        // The calculator row opens ProjectionDistanceCalculatorActivity directly, without a
        // request.
        assertTrue(AppHost.next(utilities) instanceof ProjectionDistanceCalculatorActivity);
    }

    @Test
    public void anEmptyWiuAddressIsAFeatureToCome() {
        UtilitiesActivity utilities = openFromNavigation(ProductType.PROJECTOR, R.id.activity_navigation_2_utilities);
        // Waiting for the real address first means the server's reply cannot arrive after the
        // empty one below and overwrite it.
        assertTrue(AppHost.waitFor(() -> !"".equals(utilities.getData())));
        // The server answers an empty address.
        GetSoftwareDownloadAddress empty = new GetSoftwareDownloadAddress();
        empty.setUrl("");
        // onShowData is called the way the request's result callback would call it, with an empty
        // url in the payload.
        utilities.onShowData(Status.SUCCESS_MSG, "", empty);
        utilities.findViewById(R.id.activity_utilities_wiu_software_download).performClick();
        // With an empty address no browser is started; a toast about a coming feature is shown
        // instead.
        assertNull(shadowOf(utilities).getNextStartedActivity());
        assertEquals(utilities.getString(R.string.please_look_forward_to_this_feature), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the navigation screen of the type as the home screen does, then taps one of its tiles
     * and gives the screen that the tile opens.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromNavigation(ProductType type, int tile) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationActivity.start(home, type);
        Activity navigation = AppHost.next(home);
        navigation.findViewById(tile).performClick();
        // The cast is unchecked, so choosing a tile that opens another screen type fails with a
        // ClassCastException where the caller assigns the result.
        return (T) AppHost.next(navigation);
    }

    /**
     * Taps the title's share button, then WeChat in the share dialog, and gives what the ShareSDK
     * stand-in was asked to share (its log line: platform, title, address).
     */
    private static String shareOnWeChat(BaseActivity<?> activity) {
        // Clearing the log first means that, if this share logs nothing, logs.get(-1) fails
        // instead of returning a line left by an earlier test.
        ShadowLog.clear();
        activity.findViewById(R.id.more_imageButton).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.dialog_share_we_chat).performClick();
        assertFalse(share.isShowing());
        // The share finishes asynchronously, so the test waits for the success toast before
        // reading the log.
        assertTrue(AppHost.waitFor(() -> activity.getString(R.string.share_success)
                .equals(ShadowToast.getTextOfLatestToast())));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Platform.TAG);
        // Only the last line for Platform.TAG is returned; it is the one this tap produced.
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The filter panel on screen (the progress dialog of its request shows after it).
     */
    private static Dialog filterDialog() {
        // getShownDialogs() also lists panels that have since been closed, so only one that is
        // still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ScreenDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no filter panel on screen");
    }

    private static List<String> caseNames(SuccessfulCaseActivity cases) {
        // A case's name is the title of its first part; the list stays empty while the data is
        // null, which waitFor relies on.
        List<String> names = new ArrayList<>();
        if (cases.getData() != null) {
            for (SuccessfulCaseBean bean : cases.getData().getList()) {
                names.add(bean.getList().get(0).getTitle());
            }
        }
        return names;
    }

    /**
     * The filter option with that text; for "全部" the server's option, not the panel's own box.
     */
    private static CheckBox checkBox(Dialog dialog, String text) {
        // R.id.whole is the panel's own all box, so it is skipped and a text like the all option
        // matches the server's option instead.
        return (CheckBox) find(dialog.getWindow().getDecorView(), v -> v instanceof CheckBox
                && v.getId() != R.id.whole && text.equals(((CheckBox) v).getText().toString()));
    }

    /**
     * Depth-first search of the view tree in child order: it returns the first view that passes
     * the test, or null if none does.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only getUrl depends on the argument; the request always claims a main-frame GET with a
     * gesture, no redirect and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
