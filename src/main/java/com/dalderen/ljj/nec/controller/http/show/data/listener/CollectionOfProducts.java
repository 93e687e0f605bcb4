/*
 * Reports the result of a product-collection request. A success status toasts the fixed
 * collection_success string; any other status toasts the error text sent with the reply.
 */
package com.dalderen.ljj.nec.controller.http.show.data.listener;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;

/**
 * 产品收藏
 */
public class CollectionOfProducts implements OnSpecialPurposeShowDataListener{

	public static final String TAG = "--" + CollectionOfProducts.class.getSimpleName() ;

	private BaseActivity baseActivity;


	public CollectionOfProducts(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onShowData(Status status, String errorMsg, Object object) {
		// Only SUCCESS_MSG counts as success, and errorMsg is not shown in that branch.
		if(status == Status.SUCCESS_MSG){
			Tool.makeText(baseActivity, R.string.collection_success);
		}else {
			Tool.makeText(baseActivity,errorMsg);
		}
	}

	@Override
	public boolean onFailure(int errorCode) {
		return false;
	}
}
