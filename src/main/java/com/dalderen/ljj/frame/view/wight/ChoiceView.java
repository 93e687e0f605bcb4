/*
 * CheckBox that works as a text spinner. Clicking it opens a TextSpinnerPopupWindow anchored to
 * itself. The chosen item's text becomes the view's own text, and then the choice is passed on to
 * the outside OnChoiceListener. The popup is created in the constructor and holds the items. The
 * view registers itself as the popup's listener, so every choice passes through onChoice here.
 */
package com.dalderen.ljj.frame.view.wight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;
import com.dalderen.ljj.frame.view.interfaces.OnChoiceListener;
import com.dalderen.ljj.frame.view.popup.window.TextSpinnerPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取的控件
 */
public class ChoiceView extends CheckBox implements View.OnClickListener, OnChoiceListener {
    public static final String TAG = "--ChoiceView";
    private TextSpinnerPopupWindow textSpinnerPopupWindow;
    private OnChoiceListener onChoiceListener;

    public ChoiceView(Context context) {
        this(context,null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Removes the check mark graphic; the drawable on the right is shown instead.
        setButtonDrawable(0);
        setOnClickListener(this);
        setGravity(Gravity.CENTER);
        Drawable drawable = getResources().getDrawable(R.drawable.choice_view_check);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
        // The left padding grows by the drawable width plus 5 dp and the right padding by 5 dp, so
        // centred text stays centred beside the right-hand drawable. For example, a 24 px drawable
        // at density 2 adds 34 px on the left and 10 px on the right.
        setPadding(Math.round(drawable.getMinimumWidth() + getResources().getDisplayMetrics().density * 5) + getPaddingLeft(), getPaddingTop(), Math.round(getResources().getDisplayMetrics().density * 5) + getPaddingRight(), getPaddingBottom());
        textSpinnerPopupWindow = new TextSpinnerPopupWindow(this);
        textSpinnerPopupWindow.setOnChoiceListener(this);
        setTextColor(getResources().getColor(R.color.check_box_text));
    }

    @Override
    public void onClick(View v) {
        // The click comes from this view itself, and show locks it until the popup is dismissed.
        textSpinnerPopupWindow.show((CheckBox) v);
    }

    /**
     * 设置数据列表
     *
     * @param list
     */
    public void setListString(List<String> list) {
        // A null list is ignored and keeps the current items, whereas setList(null) clears them.
        if (list != null) {
            List<ChoiceDataBean> choiceDatas = new ArrayList<ChoiceDataBean>();
            for (String listItem : list) {
                ChoiceDataBean choiceDataBean = new ChoiceDataBean();
                choiceDataBean.setContext(listItem);
                choiceDatas.add(choiceDataBean);
            }
            setList(choiceDatas);
        }
    }

    /**
     * 设置内容
     *
     * @param list 数据列表
     */
    public void setList(List<ChoiceDataBean> list) {
        textSpinnerPopupWindow.setList(list);
    }

    @Override
    public void onChoice(ChoiceDataBean choiceDataBean) {
        // The text is updated before the outside listener runs, so that listener already sees the
        // new text.
        setText(choiceDataBean.getContext());
        if (onChoiceListener != null) {
            onChoiceListener.onChoice(choiceDataBean);
        }
    }

    /**
     * 选择监听
     *
     * @param onChoiceListener
     */
    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }
}
