/*
 * Shows one case study, fetched by id, as a title plus a list of text-and-image sections, with a
 * share button that links to the case's web page. onCreate reads the id before super.onCreate,
 * sets up the share listener with the case name as its title and records the start time. onRefresh
 * requests the details. onShowData turns each returned part into a TextAndImage and uses the first
 * part's image, at banner quality, as the share image. When the screen is destroyed, the time
 * spent on it is sent as an analytics browse event.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.AdProjectorPartsInfo;
import com.dalderen.ljj.nec.controller.http.show.data.CaseShowBean;
import com.dalderen.ljj.nec.controller.listener.ShareOnClickListener;
import com.dalderen.ljj.nec.model.CaseDetailsBean;
import com.dalderen.ljj.nec.model.TextAndImage;
import com.dalderen.ljj.nec.view.adapter.activity.CaseDetailsAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

@Adapter(adapter = CaseDetailsAdapter.class)
@Title(adapter = TitleAdapter.class, title = R.string._case_details)
public class CaseDetailsActivity extends BaseActivity<CaseDetailsBean> implements OnSpecialPurposeShowDataListener<CaseShowBean> {

    /**
     * Intent extra keys, shared by start, onCreate and onDestroy.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    /**
     * 日志
     */
    public static final String TAG = "--" + CaseDetailsActivity.class.getSimpleName();
    private String id;
    private ShareOnClickListener shareOnClickListener;
    /**
     * Wall-clock time taken at the end of onCreate; onDestroy subtracts it to get the viewing
     * time.
     */
    private long startTime;

    /**
     * 启动当前界面
     *
     * @param from 来自于界面
     * @param id   id
     * @param name 案例名称
     */
    public static void start(Context from, String id, String name) {
        Intent intent = new Intent(from, CaseDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(NAME, name);
        from.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        id = getIntent().getStringExtra(ID);
        super.onCreate(savedInstanceState);
        getBaseTitleAdapter().setMoreImage(R.mipmap.share);
        shareOnClickListener = new ShareOnClickListener(this);
        // The share link depends only on the id, so it can be set here rather than after the
        // details load.
        shareOnClickListener.setUrl("http://www.vendor-app.example/APP/caseImg/index?id=" + id);
        shareOnClickListener.setTitle(getIntent().getStringExtra(NAME));
        getBaseTitleAdapter().setMoreOnClickListener(shareOnClickListener);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {
        Http.obtainCaseDetails(this, id, this);
    }

    @Override
    public void onShowData(Status status, String errorMsg, CaseShowBean entity) {
        if (status == Status.SUCCESS_MSG) {
            CaseDetailsBean caseDetailsBean = new CaseDetailsBean();
            caseDetailsBean.setTitle(entity.getCaseName());
            List<TextAndImage> list = new ArrayList<>();
            for (AdProjectorPartsInfo adProjectorPartsInfo : entity.getAdCaseImgInfo()) {
                TextAndImage textAndImage = new TextAndImage();
                textAndImage.setImage(adProjectorPartsInfo.getImgUrl());
                textAndImage.setContext(adProjectorPartsInfo.getText());
                textAndImage.setImageTitle(adProjectorPartsInfo.getImgTitle());
                textAndImage.setTitle(adProjectorPartsInfo.getTitle());
                // Only the first part's image becomes the share image; if the case has no parts,
                // the share image is never set.
                if (list.size() == 0) {
                    shareOnClickListener.setImageUrl(ImageLoader.uriTransformation(adProjectorPartsInfo.getImgUrl(), ImageQuality.BANNER));
                }
                list.add(textAndImage);
            }
            caseDetailsBean.setList(list);
            // Each successful refresh replaces the previous data with a new bean.
            setData(caseDetailsBean);
            notifyDataChanged();
        } else {
            Tool.makeText(this, errorMsg);
            // A non-success status shows the server's message and the no-data state, while
            // onFailure shows the failure state instead.
            notifyNoData();
        }
    }

    @Override
    public boolean onFailure(int errorStatus) {
        notifyDataFail();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 2999 ms is recorded as 2; the case name
        // is read again from the Intent.
        JAnalyticsInterface.onEvent(this, new BrowseEvent(id, getIntent().getStringExtra(NAME), getString(R.string._case_details), (endTime - startTime) / 1000));
    }
}
