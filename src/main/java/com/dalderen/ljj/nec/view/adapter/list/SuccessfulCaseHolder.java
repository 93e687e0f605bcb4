/*
 * Shows one success case as a slideshow and opens its details on tap. connectLayout sets up the
 * SlideShowView with text overlays, manual paging and this holder as click listener. showData
 * turns the bean's slides into captioned TextImageData kept in mImageDataList. onClick searches
 * that list for the title to pass to CaseDetailsActivity, so it depends on showData having run.
 */
package com.dalderen.ljj.nec.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.myimageloader.utile.ImageData;
import com.dalderen.ljj.myimageloader.view.SlideShowView;
import com.dalderen.ljj.myimageloader.view.TextImageData;
import com.dalderen.ljj.myimageloader.view.TextSurfaceLayout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.CaseDetailsActivity;
import com.dalderen.ljj.nec.model.SuccessfulCaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:成功案例Holder(焦点图)
 */
@Layout(layout = R.layout.item_successful_case)
public class SuccessfulCaseHolder extends BaseHolder<SuccessfulCaseBean> implements View.OnClickListener {

    public static final String TAG = "--" + SuccessfulCaseHolder.class.getSimpleName();

    private SlideShowView slideShowView;
    private List<ImageData> mImageDataList;

    public SuccessfulCaseHolder(BaseListAdapter baseListAdapter) {
        super(baseListAdapter);
    }

    @Override
    public void connectLayout(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        slideShowView = (SlideShowView) convertView.findViewById(R.id.item_successful_case_slideShowView);
        slideShowView.setOnCreateSurfaceLayout(new TextSurfaceLayout());
        slideShowView.setOnClickListener(this);
        slideShowView.setAutomatic(false);
        // The swipe refresh layout is linked only when the context is a BaseActivity; otherwise
        // the slideshow gets none.
        if (context instanceof BaseActivity) {
            slideShowView.setSwipeRefreshLayout(((BaseActivity) context).getBaseActivityAdapter().getSwipeRefreshLayout());
        }
    }

    @Override
    public void showData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, SuccessfulCaseBean data, Context context) {
        if (mImageDataList != null) {
            mImageDataList.clear();
        }
        // A new list is built on each bind, so the slideshow and onClick see only the current
        // bean's slides.
        mImageDataList = new ArrayList<>();
        for (TextImageData slide : data.getList()) {
            TextImageData imageData = new TextImageData();
            imageData.setImageUri(slide.getImageUri());
            imageData.setTitle(context.getString(R.string.case_name_) + slide.getTitle());
            // The product line is skipped only when the slide's context equals the empty string;
            // any other value gets the prefix.
            if(!"".equals(slide.getContext())) {
                imageData.setContext(context.getString(R.string.application_product_) + slide.getContext());
            }
            // Every slide carries the same bean id as its object, so onClick's lookup can match on
            // any slide of this case.
            imageData.setObject(data.getId());
            mImageDataList.add(imageData);
        }
        slideShowView.show(mImageDataList);
    }

    @Override
    public Class<SuccessfulCaseBean> getDataClass() {
        return SuccessfulCaseBean.class;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the tapped view's tag, cast to String. The loop takes the title of the
        // first slide whose object's toString equals that id, and the title stays empty if none
        // match. For example, with bean id "12" and slides A and B, a tag of "12" matches A first,
        // so A's prefixed title is sent.
        String id = (String) v.getTag();
        String title = "";
        for (int i = 0; i < mImageDataList.size(); i++) {
            TextImageData data = (TextImageData) mImageDataList.get(i);
            if (data.getObject().toString().equals(id)) {
                title = data.getTitle();
                break;
            }
        }
        CaseDetailsActivity.start(v.getContext(), id, title);
    }
}
