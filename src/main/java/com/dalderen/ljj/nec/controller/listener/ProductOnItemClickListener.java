/*
 * Opens the details screen for a tapped product row. It looks the Product up in the adapter's list
 * and passes its id, model, name and type to ProductDetailsActivity.start.
 */
package com.dalderen.ljj.nec.controller.listener;

import android.view.View;
import android.widget.AdapterView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.nec.controller.ProductDetailsActivity;
import com.dalderen.ljj.nec.model.Product;

/**
 * 产品列表点击事件
 */
public class ProductOnItemClickListener implements AdapterView.OnItemClickListener {

	public static final String TAG = "--" + ProductOnItemClickListener.class.getSimpleName() ;

	private BaseActivity baseActivity;
	private BaseListAdapter<Product> productBaseListAdapter;

	public ProductOnItemClickListener(BaseActivity baseActivity, BaseListAdapter<Product> productBaseListAdapter) {
		this.baseActivity = baseActivity;
		this.productBaseListAdapter = productBaseListAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id, cast to int, is used as the list index rather than position, so the
		// adapter's item ids must equal list indices; for example, id 3 opens getList().get(3).
		Product product = productBaseListAdapter.getList().get((int) id);
		ProductDetailsActivity.start(baseActivity,product.getId(),product.getModel(),product.getName(),product.getProductType());
	}
}
