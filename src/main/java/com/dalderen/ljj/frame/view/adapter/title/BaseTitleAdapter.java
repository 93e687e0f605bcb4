/*
 * Title bar adapter built on BaseViewAdapter. getLayoutView sizes the inflated bar and looks up
 * its title text, back button and more button, and onDataChanged pushes the bean's title, title
 * colour and background into them. The bar's opacity is kept in the transparency field, so each
 * data change reapplies the last value instead of resetting it. Scroll listeners such as
 * TitleBarTransparentOnScrollListener call setTransparency. The button setters depend on
 * getLayoutView having already filled the button fields.
 */
package com.dalderen.ljj.frame.view.adapter.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.BaseTitleBean;
import com.dalderen.ljj.frame.view.adapter.AdapterType;
import com.dalderen.ljj.frame.view.adapter.BaseViewAdapter;

/**
 * 标题栏
 */
public abstract class BaseTitleAdapter<Data extends BaseTitleBean> extends BaseViewAdapter<Data> {
    public static final String TAG = "--BaseTitleAdapter";

    //标题内容
    protected TextView titleTextView;
    //退出
    protected ImageButton breakImageView;
    //更多按钮
    protected ImageButton moreImageButton;
    //透明度
    private double transparency = 0;

    public BaseTitleAdapter(BaseActivity context) {
        super(context);
    }


    public BaseTitleAdapter(BaseActivity context, Data data) {
        this(context);
        this.data = data;
    }


    @Override
    protected View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View titleView = super.getLayoutView(layoutInflater, viewGroup);
        // The height comes from R.dimen.headHeight, which is in pixels, rounded to an int.
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(getTitleBarHeight())));
        // The children start below a strip as tall as the status bar, while the view's background
        // also covers that strip.
        titleView.setPadding(0, Math.round(getStatusBarHeight()), 0, 0);
        titleTextView = (TextView) titleView.findViewById(R.id.title_textView);
        breakImageView = (ImageButton) titleView.findViewById(R.id.break_imageButton);
        moreImageButton = (ImageButton)titleView.findViewById(R.id.more_imageButton);
        return titleView;
    }

    @Override
    protected void onDataChanged() {
        // This is skipped while titleTextView is unset, which happens when the layout has no view
        // with that id or getLayoutView has not run yet.
        if (titleTextView != null) {
            titleTextView.setText(data.getTitle());
            titleTextView.setTextColor(data.getTitleColor());
        }
        // The opacity is reapplied here because the new bean may carry a different background
        // colour, and the stored opacity is merged into it.
        setTransparency(transparency);
        showData(data);
    }

    /**
     * 更改标题内容
     *
     * @param title
     */
    public void setTitle(String title) {
        // This writes into the current bean rather than replacing it, then calls notifyDataChanged
        // so the base adapter learns of the change.
        getData().setTitle(title);
        notifyDataChanged();
    }

    /**
     * 设置透明度
     *
     * @param transparency 0为全透明 1为不透明
     */
    public void setTransparency(double transparency) {
        this.transparency = transparency;
        // The bean's RGB bits are kept and the opacity goes into the alpha byte. For example, 0.5
        // gives trans 127, and 127 * 2^24 sets alpha to 0x7F. For 1.0, 255 * 2^24 wraps to a
        // negative int whose bits are exactly 0xFF000000.
        int trans = (int) (transparency * 255);
        int colorValue = data.getBackgroundColor() & 0xFFFFFF;
        colorValue = colorValue | trans * 256 * 256 * 256;
        contextView.setBackgroundColor(colorValue);
    }

    /**
     * 更改退出按钮的图片
     *
     * @param brackImage
     */
    public void setBrackImage(int brackImage) {
        breakImageView.setImageResource(brackImage);
    }

    /**
     * 设置更多按钮显示的图标
     * @param res
     */
    public void setMoreImage(int res) {
        // A resource id of 0 means no icon, so the button is set to GONE and takes no space. Any
        // other id sets the image and shows the button.
        if(res != 0) {
            moreImageButton.setImageResource(res);
            moreImageButton.setVisibility(View.VISIBLE);
        }else{
            moreImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置更多按钮点击事件
     * @param onClickListener 点击监听
     */
    public void setMoreOnClickListener(View.OnClickListener onClickListener) {
        moreImageButton.setOnClickListener(onClickListener);
    }

    /**
     * 获取标题的高度
     *
     * @return
     */
    public float getTitleBarHeight() {
        return baseActivity.getResources().getDimension(R.dimen.headHeight);
    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    public float getStatusBarHeight() {
        return baseActivity.getResources().getDimension(R.dimen.statusBarHeight);
    }

    @Override
    public AdapterType getAdapterType() {
        return AdapterType.TITLE;
    }
}
