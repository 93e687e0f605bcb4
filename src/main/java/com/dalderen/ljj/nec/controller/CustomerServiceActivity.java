/*
 * Shows a single web address as the screen's data, chosen in one of two ways. When started with a
 * product type, it picks that type's service page, uses it as both the shown URL and the share
 * link, and adds a share button with a title for that type. When started with a plain URL, it
 * shows that URL with no share button. The extras are read before super.onCreate and the data is
 * set after it. onRefresh does nothing, so no reload happens here.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.listener.ShareOnClickListener;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.adapter.CustomerServiceAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Adapter(adapter = CustomerServiceAdapter.class)
@Title(adapter = TitleAdapter.class)
public class CustomerServiceActivity extends BaseActivity<String> {

    /**
     * 日志
     */
    public static final String TAG = "--" + CustomerServiceActivity.class.getSimpleName();

    private ProductType productType;
    /**
     * Intent key for the plain-URL start; the product-type start uses the ProductType class name
     * and "share_image" as keys instead.
     */
    private static String URL = "url";
    private String url;
    private String mShareImage;


    /**
     * 启动当前界面
     *
     * @param from        来自于界面
     * @param productType 产品类型
     * @param shareImage  分享的图片地址
     */
    public static void start(Context from, ProductType productType, String shareImage) {
        Intent intent = new Intent(from, CustomerServiceActivity.class);
        intent.putExtra(ProductType.class.getName(), productType);
        intent.putExtra("share_image", shareImage);
        from.startActivity(intent);
    }

    /**
     * Opens the screen on a given URL; with no product type extra, onCreate takes the else branch
     * and adds no share button.
     */
    public static void start(Context from, String url) {
        Intent intent = new Intent(from, CustomerServiceActivity.class);
        intent.putExtra(URL, url);
        from.startActivity(intent);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        url = getIntent().getStringExtra(URL);
        mShareImage = getIntent().getStringExtra("share_image");
        super.onCreate(savedInstanceState);
        // The product type takes priority: if both extras were present, the url extra would be
        // ignored.
        if(productType != null){
            ShareOnClickListener shareOnClickListener = new ShareOnClickListener(this);
            shareOnClickListener.setImageUrl(mShareImage);
            switch (productType) {
                case DIGITAL_PROJECTOR:
                    setData("http://www.vendor-app.example/APP/digitalcinemaservice/index");
                    shareOnClickListener.setTitle(getString(R.string.digital_projector_share_title));
                    break;
                case MONITOR:
                    setData("http://www.vendor-app.example/APP/monitorservice/index");
                    shareOnClickListener.setTitle(getString(R.string.monitor_share_title));
                    break;
                case PROJECTOR:
                    setData("http://www.vendor-app.example/APP/projectorservice/index");
                    shareOnClickListener.setTitle(getString(R.string.projector_share_title));
                    break;
                case NETRIX:
                    setData("http://www.vendor-app.example/APP/netrixservice/index");
                    shareOnClickListener.setTitle(getString(R.string.netrix_share_title));
                    break;
            }
            getBaseTitleAdapter().setMoreImage(R.mipmap.share);
            // getData returns the URL just chosen in the switch, so the share link matches the
            // page shown; a type not listed leaves the data as it was.
            shareOnClickListener.setUrl(getData());
            getBaseTitleAdapter().setMoreOnClickListener(shareOnClickListener);
        }else{
            setData(url);
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefresh() {
        //不需要刷新
    }
}
