/*
 * Shows a paged list of the user's saved products for one ProductType. onCreate reads the type
 * from the launch extra, defaulting to MONITOR, before the base setup, so the title can use its
 * collection name. onRefresh clears the list and requests page "0", and onLoad requests the page
 * value stored from the last reply. requestData picks the Http call for the type. Each reply in
 * onShowData copies the paging counters and appends the received items as Product entries before
 * redrawing.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.UserRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.ListOfProjectorShowBean;
import com.dalderen.ljj.nec.model.Product;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.adapter.activity.ProductListAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

@Title(adapter = TitleAdapter.class)
@Adapter(adapter = ProductListAdapter.class)
public class MyCollectionActivity extends BaseActivity<BaseListBean<Product>> implements OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> {

    public static final String TAG = "--" + MyCollectionActivity.class.getSimpleName();


    public static void start(Context context, ProductType productType) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        intent.putExtra(ProductType.class.getName(), productType);
        context.startActivity(intent);
    }


    /**
     * Built lazily on the first refresh with the cached user id, then reused, so only its page
     * field changes between requests.
     */
    private UserRequestBean userRequestBean;

    private ProductType productType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read and defaulted before super.onCreate, so the field is already set for anything the
        // base setup calls.
        productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        if (productType == null) {
            productType = ProductType.MONITOR;
        }
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setTitle(getString(productType.getCollectionName()));
    }

    @Override
    public void onRefresh() {
        if (userRequestBean == null) {
            userRequestBean = new UserRequestBean();
            userRequestBean.setUserId(MyApplication.myApplication.getCacheData().getId());
        }

        BaseListBean<Product> baseListBean = getData();
        // A first refresh creates the bean. Later ones reuse it and empty its list, so the same
        // list object is kept across refreshes.
        if (baseListBean == null) {
            baseListBean = new BaseListBean<>();
        } else {
            baseListBean.getList().clear();
        }

        setData(baseListBean);
        // A refresh always asks the server for page "0", while the list was emptied just above.
        userRequestBean.setCurrentpage("0");
        requestData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Relies on onRefresh having run first, since userRequestBean and the data bean are
        // created there. The page comes from the value the previous reply stored.
        userRequestBean.setCurrentpage(getData().getCurrentpage());
        requestData();
    }

    private void requestData() {
        // Each ProductType maps to its own collection endpoint, but every one replies through this
        // activity's onShowData with a ListOfProjectorShowBean.
        switch (productType) {
            case PROJECTOR:
                Http.listOfProjectorsToObtainACollectionOf(this, userRequestBean, this);
                break;
            case DIGITAL_PROJECTOR:
                Http.getsTheCollectionOfDigitalFilmListPage(this, userRequestBean, this);
                break;
            case MONITOR:
                Http.listOfMonitorsForCollection(this, userRequestBean, this);
                break;
            case NETRIX:
                Http.listOfNetrixsForCollection(this, userRequestBean, this);
                break;
        }
    }

    @Override
    public void onShowData(Status status, String desc, ListOfProjectorShowBean data) {
        if (status == Status.SUCCESS_MSG) {

            BaseListBean<Product> baseListBean = getData();
            if (baseListBean == null) {
                baseListBean = new BaseListBean<>();
            }
            baseListBean.setCurrentpage(data.getCurrentpage());
            baseListBean.setTotalnum(data.getTotalnum());
            baseListBean.setTotalpage(data.getTotalpage());

            // Items are appended, not replaced, so a load adds to the list while a refresh starts
            // from the list cleared in onRefresh. Every item is tagged with this screen's
            // productType, and the projector name field serves as the name for all types.
            for (ListOfProjectorShowBean.Data netBean : data.getInfo()) {
                Product product = new Product();
                product.setName(netBean.getProjectorName());
                product.setModel(netBean.getModel());
                product.setImage(netBean.getImgUrl());
                product.setId(netBean.getId());
                product.setProductType(productType);
                baseListBean.getList().add(product);
            }
            setData(baseListBean);
            notifyDataChanged();
        } else {
            // On an error status the server message is shown and notifyNoData is called instead of
            // a redraw.
            Tool.makeText(this, desc);
            notifyNoData();
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        // A network failure moves the view to its failed state, and false is returned for every
        // error code.
        notifyDataFail();
        return false;
    }
}
