/*
 * Lists the products of one type page by page, with a search box and, for every type except
 * DIGITAL_PROJECTOR, a filter dialog. One PagingRequestBean is used for all requests, and its
 * subclass is chosen from the product type on the first refresh. onRefresh resets it to page "0"
 * and clears the list, onLoad sets it to the page stored from the last response, and requestData
 * adds the search key and sends it to the endpoint for that type. onShowData appends each
 * response's items to the same BaseListBean, so pages accumulate until the next refresh.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.utile.OnSearchListener;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.navigation.Navigation;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.dialog.ScreenDialog;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.GetListOfProjectorRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessDisplayListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessNetrixRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessToDigitalFilmListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.ListOfProjectorShowBean;
import com.dalderen.ljj.nec.model.Product;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.adapter.activity.ProductListAdapter;
import com.dalderen.ljj.nec.view.adapter.navigation.SearchNavigationAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

/**
 * ProductListActivity
 */
@Navigation(adapter = SearchNavigationAdapter.class)
@Title(adapter = TitleAdapter.class)
@Adapter(adapter = ProductListAdapter.class)
public class ProductListActivity extends BaseActivity<BaseListBean<Product>> implements View.OnClickListener, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean>, OnSearchListener {
    public static final String TAG = "--" + ProductListActivity.class.getSimpleName();
    private ScreenDialog screenDialog;
    private ProductType productType;
    /**
     * Created once and then reused for every page, search and refresh; the filter dialog is given
     * this same object.
     */
    private PagingRequestBean requestBean;
    /**
     * Null until the first search; whatever it holds is set as the search string on every request.
     */
    private String searchKey;

    /**
     * 打开页面
     *
     * @param context     Context
     * @param productType 产品类型
     */
    public static void start(Context context, ProductType productType) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(ProductType.class.getName(), productType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the intent carries no product type, the list falls back to MONITOR.
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        if (productType == null) {
            productType = ProductType.MONITOR;
        }
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setTitle(getString(productType.getName()));
        ((SearchNavigationAdapter) (getNavigationActivityAdapter())).setOnSearchListener(this);
        // DIGITAL_PROJECTOR gets no filter button, so onClick and the dialog are only reachable
        // for the other types.
        if (productType != ProductType.DIGITAL_PROJECTOR) {
            //筛选按钮
            getBaseTitleAdapter().setMoreImage(R.mipmap.screen);
            getBaseTitleAdapter().setMoreOnClickListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // The request object is built only on the first refresh; later refreshes keep the same
        // object and only reset its page.
        if (requestBean == null) {
            switch (productType) {
                case DIGITAL_PROJECTOR:
                    requestBean = new PagingAccessToDigitalFilmListRequestBean();
                    break;
                case MONITOR:
                    requestBean = new PagingAccessDisplayListRequestBean();
                    break;
                case PROJECTOR:
                    requestBean = new GetListOfProjectorRequestBean();
                    break;
                case NETRIX:
                    requestBean = new PagingAccessNetrixRequestBean();
                    break;
            }
        }
        requestBean.setCurrentpage("0");
        // The old items are cleared because onShowData appends to the existing list; without this,
        // a refresh would add page 0 after the pages already shown.
        BaseListBean baseListBean = getData();
        if (baseListBean != null) {
            baseListBean.getList().clear();
        }
        requestData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The page number comes from the last response, which onShowData stored on the list bean.
        requestBean.setCurrentpage(getData().getCurrentpage());
        requestData();
    }

    private void requestData() {
        // Each cast matches the subclass that onRefresh chose for the same productType, and
        // productType does not change after onCreate.
        switch (productType) {
            case DIGITAL_PROJECTOR:
                PagingAccessToDigitalFilmListRequestBean accessToDigitalFilmListRequestBean = (PagingAccessToDigitalFilmListRequestBean) requestBean;
                accessToDigitalFilmListRequestBean.setSearchStr(searchKey);
                Http.pagingAccessToDigitalFilmList(this, accessToDigitalFilmListRequestBean, this);
                break;
            case MONITOR:
                PagingAccessDisplayListRequestBean displayListRequestBean = (PagingAccessDisplayListRequestBean) requestBean;
                displayListRequestBean.setSearchStr(searchKey);
                Http.pagingAccessDisplayList(this, displayListRequestBean, this);
                break;
            case PROJECTOR:
                GetListOfProjectorRequestBean getListOfProjectorRequestBean = (GetListOfProjectorRequestBean) requestBean;
                getListOfProjectorRequestBean.setSearchStr(searchKey);
                Http.getAListOfTheProjector(this, getListOfProjectorRequestBean, this);
                break;
            case NETRIX:
                PagingAccessNetrixRequestBean accessNetrixRequestBean = (PagingAccessNetrixRequestBean) requestBean;
                accessNetrixRequestBean.setSearchStr(searchKey);
                Http.pagingAccessNetrixList(this, accessNetrixRequestBean, this);
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog is built once, on the first tap, and is handed the current request object.
        if (screenDialog == null) {
            screenDialog = new ScreenDialog(this, productType, false);
            screenDialog.setRequestBean(requestBean);
        }
        screenDialog.show();
    }

    @Override
    public void onShowData(Status status, String message, ListOfProjectorShowBean data) {
        if (status == Status.SUCCESS_MSG) {
            BaseListBean<Product> baseListBean = getData();
            // The first response after the activity starts finds no list bean yet and creates one.
            if (baseListBean == null) {
                baseListBean = new BaseListBean<>();
            }
            baseListBean.setCurrentpage(data.getCurrentpage());
            baseListBean.setTotalnum(data.getTotalnum());
            baseListBean.setTotalpage(data.getTotalpage());
            // Every product type is read from the same response shape, and the item's
            // projectorName is used as the product name.
            for (ListOfProjectorShowBean.Data info : data.getInfo()) {
                Product product = new Product();
                product.setName(info.getProjectorName());
                product.setModel(info.getModel());
                product.setImage(info.getImgUrl());
                product.setId(info.getId());
                product.setProductType(productType);
                baseListBean.getList().add(product);
            }
            setData(baseListBean);
            notifyDataChanged();
        } else {
            Tool.makeText(this, message);
            // A non-success status shows the server message and moves the screen to its no-data
            // state, whereas onFailure marks the load as failed.
            notifyNoData();
        }
    }


    @Override
    public boolean onFailure(int errorCode) {
        notifyDataFail();
        return false;
    }

    @Override
    public void onSearch(String searchKey) {
        // The new key is stored for requestData, then the base adapter's retry is triggered.
        this.searchKey = searchKey;
        getBaseActivityAdapter().onRetry();
    }

    /**
     * Cancelling a search leaves the stored key and the current list unchanged.
     */
    @Override
    public void onCancel() {

    }
}
