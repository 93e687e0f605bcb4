/*
 * Binds a NavigationBean to a four-entry navigation screen with an extra about-us row, and routes
 * taps on it to other screens. connectLayout caches label, telephone and image views and registers
 * this object on the about-us row and on both clickable views of each entry. showData uses the
 * product type to set labels, banner images and the service number, and onClick maps entries to
 * handlers, with entries 1 and 4 resolved by product type. For PROJECTOR those two entries mean
 * utilities and after-sale service; for DIGITAL_PROJECTOR and MONITOR they mean after-sale service
 * and about us.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.AboutUsActivity;
import com.dalderen.ljj.nec.controller.ProductListActivity;
import com.dalderen.ljj.nec.controller.SuccessfulCaseActivity;
import com.dalderen.ljj.nec.controller.UtilitiesActivity;
import com.dalderen.ljj.nec.model.NavigationBean;

/**
 * --页面适配器
 */

@Layout(layout = R.layout.activity_navigation)
public class NavigationAdapter extends BaseActivityAdapter<NavigationBean> implements View.OnClickListener {

    public static final String TAG = "--" + NavigationAdapter.class.getSimpleName();

    /**
     * Label views of entries 1 and 4; showData rewrites them only for PROJECTOR, because those two
     * entries change meaning with the product type.
     */
    private TextView textView1;
    private TextView textView1en;
    private TextView textView4;
    private TextView textView4en;
    private TextView telephoneTextView;
    /**
     * About-us row; showData makes it visible only for PROJECTOR, the one type whose entry 4 does
     * not already lead to about us.
     */
    private LinearLayout aboutUserLayout;
    private ImageView[] imageViews = new ImageView[5];

    public NavigationAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {

        textView1 = (TextView) findViewById(R.id.activity_navigation_1_TextView);
        textView1en = (TextView) findViewById(R.id.activity_navigation_1_en_TextView);
        textView4 = (TextView) findViewById(R.id.activity_navigation_4_TextView);
        textView4en = (TextView) findViewById(R.id.activity_navigation_4_en_TextView);
        telephoneTextView = (TextView) findViewById(R.id.activity_navigation_telephone_TextView);

        aboutUserLayout = (LinearLayout) findViewById(R.id.activity_navigation_about_user);
        aboutUserLayout.setOnClickListener(this);

        // Each entry has two clickable views, with and without a trailing underscore, and onClick
        // treats both ids alike.
        findViewById(R.id.activity_navigation_1).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2).setOnClickListener(this);
        findViewById(R.id.activity_navigation_3).setOnClickListener(this);
        findViewById(R.id.activity_navigation_4).setOnClickListener(this);

        findViewById(R.id.activity_navigation_1_).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2_).setOnClickListener(this);
        findViewById(R.id.activity_navigation_3_).setOnClickListener(this);
        findViewById(R.id.activity_navigation_4_).setOnClickListener(this);

        // Slots 0 to 3 follow entries 1 to 4 and slot 4 holds a fifth image; which bean image goes
        // where depends on the type.
        imageViews[0] = (ImageView) findViewById(R.id.activity_navigation_1_imageView);
        imageViews[1] = (ImageView) findViewById(R.id.activity_navigation_2_imageView);
        imageViews[2] = (ImageView) findViewById(R.id.activity_navigation_3_imageView);
        imageViews[3] = (ImageView) findViewById(R.id.activity_navigation_4_imageView);
        imageViews[4] = (ImageView) findViewById(R.id.activity_navigation_5_imageView);
    }

    @Override
    protected void showData(NavigationBean navigationBean) {

        // Only PROJECTOR, DIGITAL_PROJECTOR and MONITOR are handled; any other type, NETRIX
        // included, leaves labels, images and the telephone text as they were, and a null type
        // throws NullPointerException.
        switch (navigationBean.getProductType()) {
            case PROJECTOR:
                // PROJECTOR shows the about-us row and hides the sixth image view; nothing here
                // sets them back for the other types.
                aboutUserLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.activity_navigation_6_imageView).setVisibility(View.GONE);

                // Entry 1 is labelled utilities and entry 4 after-sale service, matching the
                // PROJECTOR branches in onClick.
                textView1.setText(R.string.utilities);
                textView1en.setText(R.string.utilities_en);
                textView4.setText(R.string.after_sale_service);
                textView4en.setText(R.string.after_sale_service_en);

                // Five images: tool, product, case, service and company into slots 0 to 4.
                ImageLoader.displayImage(navigationBean.getProjectorToolImg(), imageViews[0], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorServiceImg(), imageViews[3], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorCompanyImg(), imageViews[4], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getProjectorServiceTelphone());
                break;
            case DIGITAL_PROJECTOR:
                // Slot 0 shows the service image and slot 3 the company image, because for this
                // type entry 1 opens after-sale service and entry 4 about us; slot 4 is not
                // loaded.
                ImageLoader.displayImage(navigationBean.getDigitalCinemaService(), imageViews[0], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaCompanyImg(), imageViews[3], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getDigitalServiceTelphone());
                break;
            case MONITOR:
                // Same slot order as DIGITAL_PROJECTOR, with the monitor getters.
                ImageLoader.displayImage(navigationBean.getMonitorServiceImg(), imageViews[0], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorCompanyImg(), imageViews[3], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getMonitorServiceTelphone());
                break;
        }

        // The telephone listener is attached only here, after a number has been set.
        telephoneTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_navigation_telephone_TextView:
                // Dials the text the telephone view currently holds, set by the last showData
                // call.
                Tool.dialPhone(getBaseActivity(), telephoneTextView.getText().toString());
                break;
            // The about-us row opens about us directly, whatever the type.
            case R.id.activity_navigation_about_user:
                onAboutUs();
                break;
            case R.id.activity_navigation_1://工具包，售后服务
            case R.id.activity_navigation_1_:
                // Entry 1 resolves by type: utilities for PROJECTOR, after-sale service for
                // DIGITAL_PROJECTOR and MONITOR; for any other type the tap does nothing.
                switch (getData().getProductType()) {
                    case PROJECTOR:
                        onUtilities();
                        break;
                    case DIGITAL_PROJECTOR:
                    case MONITOR:
                        onAfterSaleService();
                        break;
                }
                break;
            case R.id.activity_navigation_2://产品查询
            case R.id.activity_navigation_2_:
                onProductQuery();
                break;
            case R.id.activity_navigation_3://成功案例
            case R.id.activity_navigation_3_:
                onSuccessfulCase();
                break;
            case R.id.activity_navigation_4://售后服务，关于我们
            case R.id.activity_navigation_4_:
                // Entry 4 resolves by type: after-sale service for PROJECTOR, about us for
                // DIGITAL_PROJECTOR and MONITOR; other types do nothing.
                switch (getData().getProductType()) {
                    case PROJECTOR:
                        onAfterSaleService();
                        break;
                    case DIGITAL_PROJECTOR:
                    case MONITOR:
                        onAboutUs();
                        break;
                }
                break;
        }
    }

    private String getServiceShareImage() {
        switch (getData().getProductType()) {
            case PROJECTOR:
                return ImageLoader.uriTransformation(getData().getProjectorServiceImg(), ImageQuality.BANNER);
            case DIGITAL_PROJECTOR:
                return ImageLoader.uriTransformation(getData().getDigitalCinemaService(), ImageQuality.BANNER);
            case MONITOR:
                return ImageLoader.uriTransformation(getData().getMonitorServiceImg(), ImageQuality.BANNER);
        }
        return null;
    }

    /**
     * Derives the company share image from the bean image of the current type via
     * ImageLoader.uriTransformation at BANNER quality; null for types without a case, such as
     * NETRIX.
     */
    private String getCompanyShareImage() {
        switch (getData().getProductType()) {
            case PROJECTOR:
                return ImageLoader.uriTransformation(getData().getProjectorCompanyImg(), ImageQuality.BANNER);
            case DIGITAL_PROJECTOR:
                return ImageLoader.uriTransformation(getData().getDigitalCinemaCompanyImg(), ImageQuality.BANNER);
            case MONITOR:
                return ImageLoader.uriTransformation(getData().getMonitorCompanyImg(), ImageQuality.BANNER);
        }
        return null;
    }

    private void onAboutUs() {
        // Starts about us with the product type and the company share image, which may be null.
        AboutUsActivity.start(getBaseActivity(), getData().getProductType(), getCompanyShareImage());
    }

    private void onSuccessfulCase() {
        SuccessfulCaseActivity.start(getBaseActivity(), getData().getProductType());
    }

    private void onProductQuery() {
        ProductListActivity.start(getBaseActivity(), getData().getProductType());
    }

    private void onAfterSaleService() {
        // After-sale service only shows a message through Tool.makeText here and starts no screen.
        Tool.makeText(getBaseActivity(), "售后服务");
    }

    private void onUtilities() {
        // The utilities screen takes no product type.
        UtilitiesActivity.start(getBaseActivity());
    }
}
