/*
 * Shows an "about us" page for one product type as a list of image URLs, and connects the title
 * bar's share button to a matching web page. onCreate reads the product type and share image from
 * the Intent, then picks the share URL by type. onRefresh tags the screen's data with the type,
 * redraws at once if images for that type are already loaded, and then requests the list.
 * onShowData stores the returned image URLs in the slot for the current type and redraws, or shows
 * the failure state.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.AboutUsShowBean;
import com.dalderen.ljj.nec.controller.listener.ShareOnClickListener;
import com.dalderen.ljj.nec.model.AboutUsBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.adapter.activity.AboutUsAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

@Adapter(adapter = AboutUsAdapter.class)
@Title(adapter = TitleAdapter.class, title = R.string.about_us)
public class AboutUsActivity extends BaseActivity<AboutUsBean> implements OnSpecialPurposeShowDataListener<List<AboutUsShowBean>> {

    /**
     * 日志
     */
    public static final String TAG = "--" + AboutUsActivity.class.getSimpleName();

    /**
     * Must be present in the Intent, because every switch here uses it, and switching on a null
     * enum value throws a NullPointerException.
     */
    private ProductType productType;
    private String mShareImage;

    /**
     * 启动当前界面
     *
     * @param from        来自于界面
     * @param productType 产品类型
     * @param shareImage  分享的图片地址
     */
    public static void start(Context from, ProductType productType, String shareImage) {
        Intent intent = new Intent(from, AboutUsActivity.class);
        intent.putExtra(ProductType.class.getName(), productType);
        intent.putExtra("share_image", shareImage);
        from.startActivity(intent);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set while the base class
        // runs its own onCreate.
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        mShareImage = getIntent().getStringExtra("share_image");
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setMoreImage(R.mipmap.share);
        String url = "";
        ShareOnClickListener shareOnClickListener = new ShareOnClickListener(this);
        shareOnClickListener.setImageUrl(mShareImage);
        shareOnClickListener.setTitle(getString(R.string.about_us));
        // Each of the four product types has its own share page; any other value leaves the share
        // listener without a URL.
        switch (productType) {
            case DIGITAL_PROJECTOR:
                url = "http://www.vendor-app.example/APP/aboutus/digitalcinema";
                shareOnClickListener.setUrl(url);
                break;
            case PROJECTOR:
                url = "http://www.vendor-app.example/APP/aboutus/projector";
                shareOnClickListener.setUrl(url);
                break;
            case MONITOR:
                url = "http://www.vendor-app.example/APP/aboutus/monitor";
                shareOnClickListener.setUrl(url);
                break;
            case NETRIX:
                url = "http://www.vendor-app.example/APP/aboutus/netrix";
                shareOnClickListener.setUrl(url);
                break;
        }
        getBaseTitleAdapter().setMoreOnClickListener(shareOnClickListener);
    }


    @Override
    public void onRefresh() {
        // getData can be null on the first refresh; reusing an existing bean keeps image lists
        // already loaded for other types.
        AboutUsBean aboutUsBean = getData();
        if (aboutUsBean == null) {
            aboutUsBean = new AboutUsBean();
        }
        aboutUsBean.setProductType(productType);
        setData(aboutUsBean);

        // If the current type's list was loaded before, the page redraws from it straight away
        // instead of staying empty until the new reply arrives.
        switch (productType) {
            case DIGITAL_PROJECTOR:
                if (aboutUsBean.getDigitalProjector() != null) {
                    notifyDataChanged();
                }
                break;
            case PROJECTOR:
                if (aboutUsBean.getProjector() != null) {
                    notifyDataChanged();
                }
                break;
            case MONITOR:
                if (aboutUsBean.getMonitor() != null) {
                    notifyDataChanged();
                }
                break;
            case NETRIX:
                if (aboutUsBean.getNetrix() != null) {
                    notifyDataChanged();
                }
                break;
        }
        // The reply comes back to this activity, through onShowData or onFailure.
        Http.getAboutUs(this, productType, this);
    }

    @Override
    public void onShowData(Status status, String errorMsg, List<AboutUsShowBean> entity) {
        if (status == Status.SUCCESS_MSG) {
            // Only the image URL of each returned entry is kept, in order; an empty reply gives an
            // empty list, which is stored and drawn like any other.
            List<String> aboutUs = new ArrayList<>();
            for (AboutUsShowBean aboutUsShowBean : entity) {
                aboutUs.add(aboutUsShowBean.getImgUrl());
            }
            switch (productType) {
                case DIGITAL_PROJECTOR:
                    // getData is non-null here, because onRefresh set a bean before making the
                    // request.
                    getData().setDigitalProjector(aboutUs);
                    break;
                case PROJECTOR:
                    getData().setProjector(aboutUs);
                    break;
                case MONITOR:
                    getData().setMonitor(aboutUs);
                    break;
                case NETRIX:
                    getData().setNetrix(aboutUs);
                    break;
            }
            notifyDataChanged();
        } else {
            notifyDataFail();
        }
    }

    @Override
    public boolean onFailure(int errorStatus) {
        notifyDataFail();
        return false;
    }
}
