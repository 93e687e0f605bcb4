/*
 * Shows a grid of products from a BaseListBean. connectLayout creates a list adapter that draws
 * each cell with ProductHolder and hands that same adapter to the item click listener. showData
 * replaces the adapter's contents with the bean's list and refreshes the grid.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.widget.GridView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.listener.ProductOnItemClickListener;
import com.dalderen.ljj.nec.model.Product;
import com.dalderen.ljj.nec.view.adapter.list.ProductHolder;

/**
 * 产品列表
 */
@Layout(layout = R.layout.activity_product_list)
public class ProductListAdapter extends BaseActivityAdapter<BaseListBean<Product>> {
    public static final String TAG = "--" + ProductListAdapter.class.getSimpleName();
    private GridView gridView;
    private BaseListAdapter<Product> productBaseListAdapter;

    public ProductListAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        gridView = (GridView) findViewById(R.id.activity_product_list_gridView);
        productBaseListAdapter = new BaseListAdapter<Product>(getBaseActivity()) {
            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{ProductHolder.class};
            }
        };
        gridView.setAdapter(productBaseListAdapter);
        // The listener receives the adapter itself, so it works on whatever list showData last put
        // in.
        gridView.setOnItemClickListener(new ProductOnItemClickListener(getBaseActivity(),productBaseListAdapter));
    }

    @Override
    protected void showData(BaseListBean<Product> data) {
        // Clearing first makes each call a full replacement rather than an append, so an empty
        // bean list leaves an empty grid.
        productBaseListAdapter.getList().clear();
        productBaseListAdapter.getList().addAll(data.getList());
        productBaseListAdapter.notifyDataSetChanged();
    }
}
