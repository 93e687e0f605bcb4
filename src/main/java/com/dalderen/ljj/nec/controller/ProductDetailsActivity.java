/*
 * Shows the details of one product of a given type and lets the user share it. The static start
 * method packs the id, model, name and product type into the intent, and onCreate reads them back
 * and sets up a share button. onRefresh calls the detail request that matches the type, with this
 * activity as the listener. onShowData turns the response into a ProductDetailsBean with four
 * lists (carousel images, feature images, parameter entries and accessories) and hands it to the
 * base screen. The ShareOnClickListener is shared state that onCreate, onRefresh and onShowData
 * each fill in part by part, and onDestroy reports to JAnalytics how long the page stayed open.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myimageloader.utile.ImageData;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorCarouselsInfo;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorFunctionsInfo;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorImgTextInfo;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorParametersInfo;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorPartsInfo;
import com.dalderen.ljj.nec.controller.http.show.data.ProductDetails;
import com.dalderen.ljj.nec.controller.listener.ShareOnClickListener;
import com.dalderen.ljj.nec.model.FormBean;
import com.dalderen.ljj.nec.model.ImageBean;
import com.dalderen.ljj.nec.model.ProductDetailsBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.model.StringBean;
import com.dalderen.ljj.nec.view.adapter.activity.ProductDetailsAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ProductDetailsActivity
 * 产品详情
 */
@Title(adapter = TitleAdapter.class, title = R.string._product_details)
@Adapter(adapter = ProductDetailsAdapter.class)
public class ProductDetailsActivity extends BaseActivity<ProductDetailsBean> implements OnSpecialPurposeShowDataListener<ProductDetails> {
    public static final String TAG = "--" + ProductDetailsActivity.class.getSimpleName();
    /**
     * Intent extra keys written by start and read back in onCreate and onDestroy; the product type
     * is stored under its class name instead of a constant here.
     */
    private static final String ID = "id";
    private static final String MODEL = "model";
    private static final String NAME = "name";

    /**
     * Product id, used both as the detail request parameter and as the page ID in the browse
     * event.
     */
    private String id;
    private ProductType productType;
    /**
     * Collects the share title, link, content text and image as they become known, then acts as
     * the click handler of the title bar's extra button.
     */
    private ShareOnClickListener shareOnClickListener;

    /**
     * 打开页面
     *
     * @param context     Context
     * @param id          id
     * @param model       产品的型号
     * @param name        产品的名字
     * @param productType 产品的类型
     */
    public static void start(Context context, String id, String model, String name, ProductType productType) {
        // The product type goes in as a Serializable extra, so onCreate and onDestroy can read it
        // back with getSerializableExtra and a cast.
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MODEL, model);
        intent.putExtra(NAME, name);
        intent.putExtra(ProductType.class.getName(), productType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so id, productType and the share title are
        // already set if the base class triggers onRefresh while it creates itself.
        id = getIntent().getStringExtra(ID);
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        shareOnClickListener = new ShareOnClickListener(this);
        // The share title is the name and model joined by one space; for example, name "A" and
        // model "B" give "A B".
        shareOnClickListener.setTitle(getIntent().getStringExtra(NAME) + " " + getIntent().getStringExtra(MODEL));
        super.onCreate(savedInstanceState);
        // Puts a share icon in the title bar's extra slot, and tapping it runs the share listener.
        getBaseTitleAdapter().setMoreImage(R.mipmap.share);
        getBaseTitleAdapter().setMoreOnClickListener(shareOnClickListener);
        // The stay timer starts only once setup is done; onDestroy measures from this moment.
        startTime = System.currentTimeMillis();
    }

    private long startTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Elapsed milliseconds, which are divided by 1000 with integer division below; for
        // example, 12,345 ms is reported as 12 seconds.
        long time = System.currentTimeMillis() - startTime;
        // The page name is built the same way as the share title, so the two always match.
        JAnalyticsInterface.onEvent(this, new BrowseEvent(id,//页面ID
                getIntent().getStringExtra(NAME) + " " + getIntent().getStringExtra(MODEL)//页面名
                , getString(productType.getName())//产品类型
                , time / 1000)//停留时长 单位秒
        );
    }

    @Override
    public void onRefresh() {
        // Each type calls its own detail request and sets a matching share page address that ends
        // in the id; a type not listed here sends no request.
        switch (productType) {
            case DIGITAL_PROJECTOR:
                Http.getTheDigitalFilmDetails(this, id, this);
                shareOnClickListener.setUrl("http://www.product-share.example/share-app/digitalcinema/index?id=" + id);
                break;
            case MONITOR:
                Http.getDetailsOfTheDisplay(this, id, this);
                shareOnClickListener.setUrl("http://www.product-share.example/share-app/monitor/index?id=" + id);
                break;
            case PROJECTOR:
                Http.getProjectorDetails(this, id, this);
                shareOnClickListener.setUrl("http://www.product-share.example/share-app/projector/index?id=" + id);
                break;
            case NETRIX:
                Http.getNetrixDetails(this, id, this);
                shareOnClickListener.setUrl("http://www.product-share.example/share-app/netrix/index?id=" + id);
                break;
        }
    }

    @Override
    public void onShowData(Status status, String message, ProductDetails data) {
        // On success the response is mapped into a new bean; on any other status the server
        // message is shown as a toast and the load is marked as failed.
        if (status == Status.SUCCESS_MSG) {
            ProductDetailsBean bean = new ProductDetailsBean();
            bean.setId(data.getId());
            bean.setProductType(productType);
            bean.setTitle(data.getCarouselText());
            // The share content starts as the monitor name; for NETRIX the next call overwrites it
            // with the netrix name.
            shareOnClickListener.setContext(data.getMonitorName());
            if (productType == ProductType.NETRIX) {
                shareOnClickListener.setContext(data.getNetrixName());
            }

            // A jdStatus of "0" sets jinDongUrl to an empty string, and a tmStatus of "0" copies
            // tmLink into tianMaoUrl; any other status leaves that field unset on the new bean.
            if (data.getJdStatus().equals("0")) {
                bean.setJinDongUrl("");
            }
            if (data.getTmStatus().equals("0")) {
                bean.setTianMaoUrl(data.getTmLink());
            }
            /*
             * 轮播图
             */
            List<ImageData> imageDataList = new ArrayList<>();
            if (data.getAdProjectorCarouselsInfo() != null) {
                for (AdProjectorCarouselsInfo carouselsInfo : data.getAdProjectorCarouselsInfo()) {
                    ImageData imageData = new ImageData();
                    imageData.setImageUri(carouselsInfo.getImgUrl());
                    // The carousel link is kept as the image's attached object, next to its image
                    // address.
                    imageData.setObject(carouselsInfo.getLinkUrl());
                    // The list is empty only before the first add, so the first carousel image
                    // becomes the share image at BANNER quality.
                    if (imageDataList.size() == 0)
                        shareOnClickListener.setImageUrl(ImageLoader.uriTransformation(carouselsInfo.getImgUrl(), ImageQuality.BANNER));
                    imageDataList.add(imageData);
                }
            }
            bean.setImageAndUrls(imageDataList);
            /*
             * 产品特点
             */
            List<ImageBean> productFeatures = new ArrayList<>();
            if (data.getAdProjectorFunctionsInfo() != null) {

                for (AdProjectorFunctionsInfo adProjectorFunctionsInfo : data.getAdProjectorFunctionsInfo()) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(adProjectorFunctionsInfo.getImgUrl());
                    productFeatures.add(imageBean);
                }
            }
            bean.setProductFeatures(productFeatures);
            /*
             * 产品参数
             */
            List<BaseDataBean> productParameters = new ArrayList<>();
            // The parameter list always starts with the plain parameter text, even when no table
            // rows or image-text entries follow.
            StringBean parameter = new StringBean();
            parameter.setString(data.getParameter());
            productParameters.add(parameter);
            // The table is added only when there is at least one parameter: one header row with
            // the two column titles, then one content row per parameter.
            if (data.getAdProjectorParametersInfo() != null && data.getAdProjectorParametersInfo().size() > 0) {
                switch (productType) {
                    case DIGITAL_PROJECTOR: {
                        FormBean formBean = new FormBean();
                        formBean.setType(FormBean.Type.TITLE);
                        formBean.setLeft(getString(R.string.parameter_name));
                        formBean.setRight(getString(R.string.product_specifications));
                        productParameters.add(formBean);
                        for (AdProjectorParametersInfo info : data.getAdProjectorParametersInfo()) {
                            formBean = new FormBean();
                            formBean.setType(FormBean.Type.CONTENT);
                            formBean.setLeft(info.getParameterName());
                            // DIGITAL_PROJECTOR rows take their right column from standard1, while
                            // the other three types use standard.
                            formBean.setRight(info.getStandard1());
                            productParameters.add(formBean);
                        }
                        break;
                    }
                    case MONITOR:
                    case PROJECTOR:
                    case NETRIX: {
                        FormBean formBean = new FormBean();
                        formBean.setType(FormBean.Type.TITLE);
                        formBean.setLeft(getString(R.string.parameter_name));
                        formBean.setRight(getString(R.string.product_specifications));
                        productParameters.add(formBean);
                        for (AdProjectorParametersInfo info : data.getAdProjectorParametersInfo()) {
                            formBean = new FormBean();
                            formBean.setType(FormBean.Type.CONTENT);
                            formBean.setLeft(info.getParameterName());
                            formBean.setRight(info.getStandard());
                            productParameters.add(formBean);
                        }
                        break;
                    }
                }
            }
            // Image-text entries are appended as text-then-image pairs after the table; for
            // example, 2 parameters and 1 image-text entry give 1 + 1 + 2 + 2 = 6 entries.
            if (data.getAdProjectorImgTextInfo() != null) {
                for (AdProjectorImgTextInfo adProjectorImgTextInfo : data.getAdProjectorImgTextInfo()) {
                    StringBean stringBean = new StringBean();
                    stringBean.setString(adProjectorImgTextInfo.getText());
                    productParameters.add(stringBean);
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(adProjectorImgTextInfo.getImgUrl());
                    productParameters.add(imageBean);
                }
            }

            bean.setProductParameters(productParameters);
            /*
             * 可选附件
             */
            List<BaseDataBean> optionalAccessories = new ArrayList<>();
            // Accessories alternate in the same way, text then image, so 3 parts give 6 entries; a
            // null list leaves this section empty.
            if (data.getAdProjectorPartsInfo() != null) {
                for (AdProjectorPartsInfo adProjectorPartsInfo : data.getAdProjectorPartsInfo()) {
                    StringBean stringBean = new StringBean();
                    stringBean.setString(adProjectorPartsInfo.getText());
                    optionalAccessories.add(stringBean);
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(adProjectorPartsInfo.getImgUrl());
                    optionalAccessories.add(imageBean);

                }
            }
            bean.setOptionalAccessories(optionalAccessories);

            // The bean is stored first, then the base screen is told to redraw from it.
            setData(bean);
            notifyDataChanged();
        } else {
            Tool.makeText(this, message);
            notifyDataFail();
        }

    }

    @Override
    public boolean onFailure(int errorCode) {
        // A request that fails outright is shown as a failed load, just like a non-success status.
        notifyDataFail();
        return false;
    }
}
