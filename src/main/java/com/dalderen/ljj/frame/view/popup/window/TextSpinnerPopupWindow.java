/*
 * Drop-down list of ChoiceDataBean items shown under a CheckBox. Calling show anchors the popup
 * and locks the box as checked and disabled. A row click hands the chosen bean to the
 * OnChoiceListener and dismisses the popup, and dismiss unlocks the box. The items live in a
 * BaseListAdapter drawn by TextHolder, and setList replaces them and refreshes the list. Call show
 * before dismiss, because dismiss acts on the box that show stored.
 */
package com.dalderen.ljj.frame.view.popup.window;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalderen.ljj.frame.R;
import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;
import com.dalderen.ljj.frame.view.adapter.list.BaseHolder;
import com.dalderen.ljj.frame.view.adapter.list.BaseListAdapter;
import com.dalderen.ljj.frame.view.adapter.list.TextHolder;
import com.dalderen.ljj.frame.view.interfaces.OnChoiceListener;

import java.util.List;

/**
 * 文本选择
 */
public class TextSpinnerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    public static final String TAG = "--TextSpinnerPopupWindow";
    //上下文
    private final View contextView;
    //列表
    private final ListView listView;
    //列表适配器
    private final BaseListAdapter<ChoiceDataBean> baseListAdapter;
    //选择监听
    private OnChoiceListener onChoiceListener;
    //选择按钮
    private CheckBox checkBox;

    public TextSpinnerPopupWindow(View view) {
        // The width is a third of the screen width in pixels, the height wraps the rows, and the
        // last argument makes the popup focusable.
        super(view, view.getResources().getDisplayMetrics().widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(R.style.HighWindowAnimation);
        contextView = LayoutInflater.from(view.getContext()).inflate(R.layout.popoup_window_spinner, null);
        setContentView(contextView);
        listView = (ListView) contextView.findViewById(R.id.popup_window_spinner_listView);
        baseListAdapter = new BaseListAdapter<ChoiceDataBean>(view.getContext()) {
            @Override
            public Class<? extends BaseHolder>[] getHolder() {
                return new Class[]{
                        TextHolder.class
                };
            }
        };
        listView.setAdapter(baseListAdapter);
        listView.setOnItemClickListener(this);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it. The drawable is transparent, so the layout keeps its own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onChoiceListener != null) {
            // The bean is fetched using the row id cast to int, not the click position.
            onChoiceListener.onChoice(baseListAdapter.getItem((int) id));
        }
        // The popup is dismissed whether or not a listener is set, and dismissing also releases
        // the check box.
        dismiss();
    }

    public void show(CheckBox checkBox) {
        this.checkBox = checkBox;
        // This centres the popup under a box wider than itself. For example, a 600 px box and a
        // 360 px popup give an x offset of (600 - 360) / 2 = 120. Otherwise the popup starts at
        // the box's left edge.
        showAsDropDown(checkBox, checkBox.getWidth() > getWidth() ? (checkBox.getWidth() - getWidth()) / 2 : 0, 0);
        // The box is disabled while the popup is open, so it delivers no clicks that could reopen
        // it, and it is checked to mark the open state.
        checkBox.setEnabled(false);
        checkBox.setChecked(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
    }

    /**
     * 设置内容
     *
     * @param list 数据列表
     */
    public void setList(List<ChoiceDataBean> list) {
        // The items are copied into the adapter's own list. A null list leaves that list empty.
        baseListAdapter.getList().clear();
        if (list != null) {
            for (ChoiceDataBean choiceDataBean : list) {
                baseListAdapter.getList().add(choiceDataBean);
            }
        }
        baseListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, the same one that setList fills.
     */
    public List<ChoiceDataBean> getList() {
        return baseListAdapter.getList();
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
