/*
 * Navigation hub for one ProductType. It shows that type's name as title, a personal-centre
 * button, and images plus a service phone number fetched from the server. onRefresh starts the
 * background-image request and at once redraws with the NavigationBean tagged with the product
 * type. When the reply arrives, onShowData copies only that type's fields into the same bean and
 * redraws again. The bean is reused across refreshes.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.activity.Cache;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.NavigationShowBean;
import com.dalderen.ljj.nec.model.NavigationBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.adapter.activity.Navigation2Adapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Cache(cache = NavigationBean.class)
@Title(adapter = TitleAdapter.class)
@Adapter(adapter = Navigation2Adapter.class)
public class NavigationActivity extends BaseActivity<NavigationBean> implements View.OnClickListener, OnSpecialPurposeShowDataListener<NavigationShowBean> {

    public static final String TAG = "--" + NavigationActivity.class.getSimpleName();


    public static void start(Context context, ProductType productType) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra(ProductType.class.getName(), productType);
        context.startActivity(intent);
    }


    /**
     * Set from the launch extra before super.onCreate runs, falling back to MONITOR when the extra
     * is absent.
     */
    private ProductType productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        if (productType == null) {
            productType = ProductType.MONITOR;
        }
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setTitle(getString(productType.getName()));
        getBaseTitleAdapter().setMoreImage(R.mipmap.personal);
        // This activity is the click listener for the title's extra button. onClick opens
        // PersonalCenterActivity without checking which view was clicked.
        getBaseTitleAdapter().setMoreOnClickListener(this);

    }

    @Override
    public void onRefresh() {
        // The reply arrives later through the listener, so onShowData works on the bean prepared
        // and set just below.
        Http.getTheBackgroundImage(this, productType, this);

        NavigationBean navigationBean = getData();
        if (navigationBean == null) {
            navigationBean = new NavigationBean();
        }
        // The type is written on every refresh because onShowData switches on the bean's type, not
        // on this field.
        navigationBean.setProductType(productType);
        setData(navigationBean);
        notifyDataChanged();
    }


    @Override
    public void onClick(View v) {
        PersonalCenterActivity.start(this);
    }


    @Override
    public void onShowData(Status status, String desc, NavigationShowBean data) {
        if (status == Status.SUCCESS_MSG) {
            NavigationBean navigationBean = getData();

            // Each case fills the image fields of one product family plus its service number,
            // taken from the reply's single serviceTelphone field. Fields of the other families
            // keep their previous values.
            switch (getData().getProductType()) {
                case PROJECTOR:
                    navigationBean.setProjectorCaseImg(data.getProjectorCaseImg());
                    navigationBean.setProjectorProductImg(data.getProjectorProductImg());
                    navigationBean.setProjectorCompanyImg(data.getProjectorCompanyImg());
                    navigationBean.setProjectorServiceImg(data.getProjectorServiceImg());
                    navigationBean.setProjectorToolImg(data.getProjectorToolImg());
                    navigationBean.setProjectorServiceTelphone(data.getServiceTelphone());
                    break;
                case DIGITAL_PROJECTOR:
                    navigationBean.setDigitalCinemaCompanyImg(data.getDigitalCinemaCompanyImg());
                    navigationBean.setDigitalCinemaProductImg(data.getDigitalCinemaProductImg());
                    navigationBean.setDigitalCinemaCaseImg(data.getDigitalCinemaCaseImg());
                    navigationBean.setDigitalCinemaService(data.getDigitalCinemaService());
                    navigationBean.setDigitalServiceTelphone(data.getServiceTelphone());
                    break;
                case MONITOR:
                    navigationBean.setMonitorCompanyImg(data.getMonitorCompanyImg());
                    navigationBean.setMonitorProductImg(data.getMonitorProductImg());
                    navigationBean.setMonitorCaseImg(data.getMonitorCaseImg());
                    navigationBean.setMonitorServiceImg(data.getMonitorServiceImg());
                    navigationBean.setMonitorServiceTelphone(data.getServiceTelphone());
                    break;
                case NETRIX:
                    navigationBean.setNetrixCompanyImg(data.getNetrixCompanyImg());
                    navigationBean.setNetrixProductImg(data.getNetrixProductImg());
                    navigationBean.setNetrixCaseImg(data.getNetrixCaseImg());
                    navigationBean.setNetrixServiceImg(data.getNetrixServiceImg());
                    navigationBean.setNetrixServiceTelphone(data.getServiceTelphone());
                    break;
            }
            // The bean was changed in place, so only a redraw is requested here, without a new
            // setData.
            notifyDataChanged();
        } else {
            // On an error status only the message is shown. The bean and view stay as the first
            // redraw in onRefresh left them.
            Tool.makeText(this, desc);
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        // Returns false for every error code without touching the view.
        return false;
    }
}
