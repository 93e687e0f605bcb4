/*
 * Shows a web page in an activity's WebView and ties its loading to the base adapter's state.
 * setData stores the page address and loads it. Links to the same page load in place, other links
 * open a new CustomerServiceActivity, and mailto or tel links go to the system. Finished pages
 * call notifyDataChanged, failed loads call notifyDataFail, the page title replaces the activity
 * title, and onRetry reloads the current page.
 */
package com.dalderen.ljj.nec.view.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.CustomerServiceActivity;

/**
 * <p>
 * description：客服
 */
@Layout(layout = R.layout.activity_customer_service)
public class CustomerServiceAdapter extends BaseActivityAdapter<String> {
    public final static String TAG = "--" + CustomerServiceAdapter.class.getSimpleName();


    private WebView webView;

    public CustomerServiceAdapter(BaseActivity activity) {
        super(activity);
    }


    @Override
    protected void connectLayout() {
        webView = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();

        // These settings are applied once here and hold for every page this WebView loads.
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置是否支持缩放

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // These schemes have no web page; ACTION_VIEW lets the system choose an app to
                // handle them, and returning true keeps the WebView from loading them.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getBaseActivity().startActivity(intent);
                } else {
                    // 同一页面（忽略查询参数）在当前WebView中加载，其他链接打开新页面
                    String[] split = url.split("\\?");
                    // getData() is the address given to setData. If the link is that address plus
                    // a query string, split[0] matches it and the base method returns false, so
                    // the WebView loads the link itself; any other address starts a new
                    // CustomerServiceActivity.
                    if (getData().equals(split[0])) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        CustomerServiceActivity.start(getBaseActivity(), url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including in-place navigation, so the adapter's
                // state is set again each time.
                notifyDataChanged();
                onRefresh();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                notifyDataFail();
                onRefresh();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getBaseActivity().getBaseTitleAdapter().setTitle(title);
                onRefresh();
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        webView.reload();
    }

    @Override
    protected void showData(String url) {

    }

    @Override
    public void setData(String url) {
        super.setData(url);
        // super.setData stores the address first, because shouldOverrideUrlLoading compares each
        // link against getData().
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
