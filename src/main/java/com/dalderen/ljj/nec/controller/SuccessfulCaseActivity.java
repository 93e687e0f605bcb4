/*
 * Shows a paged list of cases for one product type, loaded from the server and turned into image
 * cards. onRefresh empties the list, sets the page to "0" and requests again. onLoad requests the
 * page stored from the last response. Both lead to onShowData, which copies the paging totals and
 * appends one bean per case. The request bean is shared with the filter dialog opened from the
 * title's more button, so filters chosen there apply to later requests. The product type comes
 * from the intent and falls back to MONITOR.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseListBean;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myimageloader.view.TextImageData;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.dialog.ScreenDialog;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessCaseListRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorCarouselsInfo;
import com.dalderen.ljj.nec.controller.http.show.data.CaseListShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.CaseShowBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.model.SuccessfulCaseBean;
import com.dalderen.ljj.nec.view.adapter.activity.SuccessfulCaseAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

@Title(adapter = TitleAdapter.class,title = R.string._successful_case)
@Adapter(adapter = SuccessfulCaseAdapter.class)
public class SuccessfulCaseActivity extends BaseActivity<BaseListBean<SuccessfulCaseBean>> implements View.OnClickListener,OnSpecialPurposeShowDataListener<CaseListShowBean>{
    public static final String TAG = "--" + SuccessfulCaseActivity.class.getSimpleName();
    //请求筛选条件
    private PagingAccessCaseListRequestBean pagingAccessCaseListRequestBean;
    private ProductType productType ;
    private ScreenDialog screenDialog;

    public static void start(Context context, ProductType productType) {
        Intent intent=new Intent(context,SuccessfulCaseActivity.class);

        intent.putExtra(ProductType.class.getName(),productType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The product type is resolved before super.onCreate. onRefresh and the title both read
        // it, and a missing extra defaults to MONITOR.
        this.productType = (ProductType) getIntent().getSerializableExtra(ProductType.class.getName());
        if (this.productType == null){
            this.productType = ProductType.MONITOR;
        }
        super.onCreate(savedInstanceState);

        // This replaces the title from the Title annotation with the product type's own name
        // resource.
        getBaseTitleAdapter().setTitle(getString(productType.getName()));
        getBaseTitleAdapter().notifyDataChanged();

        getBaseTitleAdapter().setMoreImage(R.mipmap.screen);
        getBaseTitleAdapter().setMoreOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        /*从服务器请求*/
        if (pagingAccessCaseListRequestBean == null){
            // The request bean is created once and then kept, so filters the dialog writes into it
            // survive later refreshes.
            pagingAccessCaseListRequestBean = new PagingAccessCaseListRequestBean();
        }

        /*初始化 或者 清理*/
        BaseListBean<SuccessfulCaseBean> listBean = getData();

        // The first refresh installs a new bean. Later refreshes clear its list in place, so the
        // same bean stays attached.
        if (listBean == null) {
            listBean = new BaseListBean();

            setData(listBean);
        } else {
            listBean.getList().clear();
        }

        /*分页*/
        pagingAccessCaseListRequestBean.setCurrentpage("0");
        // The page is reset and the column name set from the product type on every refresh, so a
        // refresh always starts from the first page of the current type.
        pagingAccessCaseListRequestBean.setColumnName(productType);

        Http.pagingAccessCaseList(this,pagingAccessCaseListRequestBean,this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // This reuses the currentpage value copied from the last response. It needs onRefresh to
        // have run first, because both the request bean and the list bean are created there.
        pagingAccessCaseListRequestBean.setCurrentpage(getData().getCurrentpage());

        Http.pagingAccessCaseList(this,pagingAccessCaseListRequestBean,this);
    }

    @Override
    public void onClick(View v) {
        /*弹出筛选框*/
        if (screenDialog == null){
            // The dialog is built once on first click and bound to the shared request bean; later
            // clicks reopen the same instance.
            screenDialog = new ScreenDialog(this,productType,true);
            screenDialog.setRequestBean(pagingAccessCaseListRequestBean);
        }

        screenDialog.show();
    }

    @Override
    public void onShowData(Status status, String msg, CaseListShowBean caseListShowBean) {
        if (status == Status.SUCCESS_MSG){

            BaseListBean<SuccessfulCaseBean> listBean = getData();

            // Paging fields are overwritten by each response, while items are appended. After
            // three loads, for example, the list holds all three pages, but the totals come from
            // the last response.
            listBean.setTotalpage(caseListShowBean.getTotalpage());
            listBean.setTotalnum(caseListShowBean.getTotalnum());
            listBean.setCurrentpage(caseListShowBean.getCurrentpage());

            List<SuccessfulCaseBean> list = listBean.getList();

            for (CaseShowBean caseShowBean : caseListShowBean.getInfo()){
                SuccessfulCaseBean successfulCaseBean = new SuccessfulCaseBean();

                successfulCaseBean.setId(caseShowBean.getId());

                // Each carousel image becomes one entry that carries the case name, product and
                // id. A case with three images therefore yields three entries with the same text
                // and the same id.
                List<TextImageData> images = new ArrayList<>();

                for (AdProjectorCarouselsInfo info : caseShowBean.getAdCaseCarouselsInfo()) {
                    TextImageData textImageData = new TextImageData();

                    textImageData.setTitle(caseShowBean.getCaseName());
                    textImageData.setContext(caseShowBean.getProduct());
                    textImageData.setImageUri(info.getImgUrl());
                    textImageData.setObject(caseShowBean.getId());

                    images.add(textImageData);
                }

                successfulCaseBean.setList(images);

                list.add(successfulCaseBean);

            }

            setData(listBean);
            notifyDataChanged();
        } else {
            // On any other status the server message is shown with the no-data state, and the list
            // is left as it was.
            Tool.makeText(this, msg);
            notifyNoData();
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        notifyDataFail();
        return false;
    }
}
