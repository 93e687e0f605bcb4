/*
 * Binds a NavigationBean to a five-entry navigation screen and turns taps on its entries into
 * screen launches. connectLayout caches the telephone view and five image slots, and registers
 * this object as click listener on the five entries. showData then reads the bean's product type
 * to hide the entries and text views that do not apply, load that type's banner images and show
 * its service number. onClick routes each tap to a private handler that starts the matching
 * activity, mostly passing the current product type. showData writes to fields set by
 * connectLayout, so connectLayout has to run first.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.AboutUsActivity;
import com.dalderen.ljj.nec.controller.CustomerServiceActivity;
import com.dalderen.ljj.nec.controller.ProductListActivity;
import com.dalderen.ljj.nec.controller.SuccessfulCaseActivity;
import com.dalderen.ljj.nec.controller.UtilitiesActivity;
import com.dalderen.ljj.nec.model.NavigationBean;

/**
 * --页面适配器
 */

@Layout(layout = R.layout.activity_navigation_2)
public class Navigation2Adapter extends BaseActivityAdapter<NavigationBean> implements View.OnClickListener {

    public static final String TAG = "--" + Navigation2Adapter.class.getSimpleName();

    private TextView telephoneTextView;
    /**
     * Banner slots in entry order: 0 utilities, 1 product query, 2 successful case, 3 after-sale
     * service, 4 about us; showData fills them by these indices.
     */
    private ImageView[] imageViews = new ImageView[5];

    public Navigation2Adapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {

        // Cached because showData writes the service number into it and onClick reads that text
        // back to dial it.
        telephoneTextView = (TextView) findViewById(R.id.activity_navigation_telephone_TextView);

        // All five entries share this object as listener; onClick tells them apart by view id.
        findViewById(R.id.activity_navigation_2_utilities).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2_product_query).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2_product_successful_case).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2_product_after_sale_service).setOnClickListener(this);
        findViewById(R.id.activity_navigation_2_product_about_us).setOnClickListener(this);

        imageViews[0] = (ImageView) findViewById(R.id.activity_navigation_2_utilities_imageView);
        imageViews[1] = (ImageView) findViewById(R.id.activity_navigation_2_product_query_imageView);
        imageViews[2] = (ImageView) findViewById(R.id.activity_navigation_2_product_successful_case_imageView);
        imageViews[3] = (ImageView) findViewById(R.id.activity_navigation_2_product_after_sale_service_imageView);
        imageViews[4] = (ImageView) findViewById(R.id.activity_navigation_2_product_about_us_imageView);
    }

    @Override
    protected void showData(NavigationBean navigationBean) {

        // The product type decides which views are hidden, which bean images fill which slots and
        // which number is shown. A null type throws NullPointerException from the enum switch, and
        // a type without a case below leaves every view as it was, with no images loaded and the
        // telephone text unchanged.
        switch (navigationBean.getProductType()) {
            case PROJECTOR:
                // For PROJECTOR every entry stays visible, and one text view of each entry's pair
                // is hidden, alternating _1, _2, _1, _2, _1 down the list; views are only ever set
                // to GONE in this method, never back to VISIBLE.
                findViewById(R.id.activity_navigation_2_utilities_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_query_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_successful_case_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_after_sale_service_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_about_us_1_textView).setVisibility(View.GONE);

                // All five slots are loaded at BANNER quality, slot 0 with the tool image for the
                // utilities entry.
                ImageLoader.displayImage(navigationBean.getProjectorToolImg(), imageViews[0], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorServiceImg(), imageViews[3], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getProjectorCompanyImg(), imageViews[4], ImageQuality.BANNER);

                // The number set here is the one dialled later, since onClick reads it back from
                // this view.
                telephoneTextView.setText(navigationBean.getProjectorServiceTelphone());
                break;
            case DIGITAL_PROJECTOR:
                // The other three types remove the utilities entry and hide the opposite text view
                // of each pair from the PROJECTOR case: _2, _1, _2, _1, _2.
                findViewById(R.id.activity_navigation_2_utilities).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_utilities_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_query_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_successful_case_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_after_sale_service_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_about_us_2_textView).setVisibility(View.GONE);

                // Slot 0 belongs to the hidden utilities entry and is not loaded; slots 1 to 4
                // take this type's product, case, service and company images.
                ImageLoader.displayImage(navigationBean.getDigitalCinemaProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaService(), imageViews[3], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getDigitalCinemaCompanyImg(), imageViews[4], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getDigitalServiceTelphone());
                break;
            case MONITOR:
                // Same hiding as DIGITAL_PROJECTOR; only the bean getters for images and number
                // differ.
                findViewById(R.id.activity_navigation_2_utilities).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_utilities_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_query_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_successful_case_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_after_sale_service_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_about_us_2_textView).setVisibility(View.GONE);

                ImageLoader.displayImage(navigationBean.getMonitorProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorServiceImg(), imageViews[3], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getMonitorCompanyImg(), imageViews[4], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getMonitorServiceTelphone());
                break;
            case NETRIX:
                // Same hiding again, with the NETRIX getters.
                findViewById(R.id.activity_navigation_2_utilities).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_utilities_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_query_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_successful_case_2_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_after_sale_service_1_textView).setVisibility(View.GONE);
                findViewById(R.id.activity_navigation_2_product_about_us_2_textView).setVisibility(View.GONE);

                ImageLoader.displayImage(navigationBean.getNetrixProductImg(), imageViews[1], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getNetrixCaseImg(), imageViews[2], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getNetrixServiceImg(), imageViews[3], ImageQuality.BANNER);
                ImageLoader.displayImage(navigationBean.getNetrixCompanyImg(), imageViews[4], ImageQuality.BANNER);

                telephoneTextView.setText(navigationBean.getNetrixServiceTelphone());
                break;
        }

        // This class attaches the telephone listener only here, after a number has been set; each
        // showData call registers the same listener again.
        telephoneTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and the tap is ignored.
        switch (v.getId()) {
            case R.id.activity_navigation_telephone_TextView:
                // Dials whatever text the telephone view holds, which is the number chosen by the
                // last showData call.
                Tool.dialPhone(getBaseActivity(), telephoneTextView.getText().toString());
                break;
            case R.id.activity_navigation_2_utilities://工具包
                onUtilities();
                break;
            case R.id.activity_navigation_2_product_query://产品查询
                onProductQuery();
                break;
            case R.id.activity_navigation_2_product_successful_case://成功案例
                onSuccessfulCase();
                break;
            case R.id.activity_navigation_2_product_after_sale_service://售后服务
                onAfterSaleService();
                break;
            case R.id.activity_navigation_2_product_about_us://关于我们
                onAboutUs();
                break;
        }
    }

    /**
     * Derives the share image from the same bean image that slot 3 shows for the current type,
     * passed through ImageLoader.uriTransformation at BANNER quality; returns null for a type
     * without a case.
     */
    private String getServiceShareImage() {
        switch (getData().getProductType()) {
            case PROJECTOR:
                return ImageLoader.uriTransformation(getData().getProjectorServiceImg(), ImageQuality.BANNER);
            case DIGITAL_PROJECTOR:
                return ImageLoader.uriTransformation(getData().getDigitalCinemaService(), ImageQuality.BANNER);
            case MONITOR:
                return ImageLoader.uriTransformation(getData().getMonitorServiceImg(), ImageQuality.BANNER);
            case NETRIX:
                return ImageLoader.uriTransformation(getData().getNetrixServiceImg(), ImageQuality.BANNER);
        }
        return null;
    }

    /**
     * Same scheme as getServiceShareImage, using the company image shown in slot 4.
     */
    private String getCompanyShareImage() {
        switch (getData().getProductType()) {
            case PROJECTOR:
                return ImageLoader.uriTransformation(getData().getProjectorCompanyImg(), ImageQuality.BANNER);
            case DIGITAL_PROJECTOR:
                return ImageLoader.uriTransformation(getData().getDigitalCinemaCompanyImg(), ImageQuality.BANNER);
            case MONITOR:
                return ImageLoader.uriTransformation(getData().getMonitorCompanyImg(), ImageQuality.BANNER);
            case NETRIX:
                return ImageLoader.uriTransformation(getData().getNetrixCompanyImg(), ImageQuality.BANNER);
        }
        return null;
    }

    private void onAboutUs() {
        // The share image string can be null when the type has no case in getCompanyShareImage.
        AboutUsActivity.start(getBaseActivity(), getData().getProductType(), getCompanyShareImage());
    }

    private void onSuccessfulCase() {
        // Case and product screens receive only the product type, no image.
        SuccessfulCaseActivity.start(getBaseActivity(), getData().getProductType());
    }

    private void onProductQuery() {
        ProductListActivity.start(getBaseActivity(), getData().getProductType());
    }

    private void onAfterSaleService() {
        // Passes the service share image, so the after-sale screen is built from the same image as
        // this entry's slot.
        CustomerServiceActivity.start(getBaseActivity(), getData().getProductType(), getServiceShareImage());
    }

    private void onUtilities() {
        // Takes no product type; only the PROJECTOR layout leaves this entry visible.
        UtilitiesActivity.start(getBaseActivity());
    }
}
