/*
 * Dialog whose buttons are described first and built later. The add methods and setTitle only
 * record ButtonHolder entries and a title. setContentView turns them into Button views inside
 * dialog_button_linearLayout, with thin dividers between them. Each button's view id is its index
 * in the buttons list, and onClick uses it to find the listener. A listener returning true keeps
 * the dialog open; otherwise the dialog closes. Buttons or a title given after setContentView do
 * not appear.
 */
package com.dalderen.ljj.mydialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderen.ljj.mydialog.R;

import java.util.ArrayList;
import java.util.List;

public class BaseButtonDialog extends BaseDialog implements View.OnClickListener {
    //dialog的标题
    private CharSequence title;
    //按钮的集合
    protected List<ButtonHolder> buttons;
    protected LinearLayout buttonLayout;
    //按钮的背景资源
    private int buttonBackground;
    private int buttonTextColor;

    public BaseButtonDialog(Context context) {
        super(context);
        initFields();
    }

    /**
     * 初始化值
     */
    private void initFields() {
        buttons = new ArrayList<>();
        // Every built button gets this background before its StringStyle is displayed, so a
        // nonzero background in the style overrides it.
        buttonBackground = R.drawable.button_background_no_line;
        buttonTextColor = R.color.button_text;
    }

    /**
     * 添加dialog的按钮
     *
     * @param style    按钮的style样式
     * @param tag      按钮的tag
     * @param listener 按钮的点击事件
     */
    public BaseButtonDialog addButton(StringStyle style, Object tag, com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener listener) {
        // buttons集合添加stringStyle，tag，OnClickListener数据
        ButtonHolder buttonHolder = new ButtonHolder(this);
        buttonHolder.style = style;
        buttonHolder.tag = tag;
        buttonHolder.listener = listener;
        // List order becomes display order and view id, so the first added button gets id 0.
        this.buttons.add(buttonHolder);
        return this;
    }

    public BaseButtonDialog addButton(String title, Object tag, com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener listener) {
        //buttons集合添加title,tag,OnClickListener数据
        ButtonHolder buttonHolder = new ButtonHolder(this);
        // The plain title is wrapped in a StringStyle with no colors, so only the dialog's default
        // background applies.
        buttonHolder.style = new StringStyle(title);
        buttonHolder.tag = tag;
        buttonHolder.listener = listener;
        buttons.add(buttonHolder);
        return this;
    }

    public BaseButtonDialog addCancelButton() {
        //buttons集合添加title为取消或者cancel数据，同时title的默认点击事件是隐藏dialog
        ButtonHolder buttonHolder = new ButtonHolder(this);
        // No listener is set, so a click on this button always dismisses the dialog.
        buttonHolder.style = new StringStyle(getContext().getString(R.string.cancel));
        buttons.add(buttonHolder);
        return this;
    }

    public BaseButtonDialog addConfirmButton(com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener listener) {
        //buttons集合添加title为confirm的数据，另加OnClickListener
        ButtonHolder buttonHolder = new ButtonHolder(this);
        buttonHolder.style = new StringStyle(getContext().getString(R.string.confirm));
        buttonHolder.listener = listener;
        buttons.add(buttonHolder);
        return this;
    }

    public BaseButtonDialog addDetermineButton(com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener listener) {
        //buttons集合添加title为determine的数据，另加OnClickListener
        ButtonHolder buttonHolder = new ButtonHolder(this);
        buttonHolder.style = new StringStyle(getContext().getString(R.string.determine));
        buttonHolder.listener = listener;
        buttons.add(buttonHolder);
        return this;
    }

    /**
     * The checks run left to right and stop at the first true one. An id beyond the list, or a
     * holder without a listener, dismisses without calling anything. Otherwise the listener runs,
     * and only a false result dismisses. Example: with three buttons, clicking id 1 whose listener
     * returns true keeps the dialog shown.
     */
    @Override
    public void onClick(View v) {
        // 没有点击事件或点击事件返回false时隐藏dialog
        if ((buttons.size() <= v.getId()) || (buttons.get(v.getId()).listener == null) || (!buttons.get(v.getId()).listener.onClick(v))) {
            dismiss();
        }
    }

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView textView_title = (TextView) findViewById(R.id.dialog_title_textView);
        // The title view is optional in the layout. An empty or unset title hides it.
        if (textView_title != null) {
            if (!TextUtils.isEmpty(title)) {
                textView_title.setText(title);
            } else {
                textView_title.setVisibility(View.GONE);
            }
        }
        // Unlike the title view, this container is required in the layout. Its orientation chooses
        // the sizes below.
        buttonLayout = ((LinearLayout) findViewById(R.id.dialog_button_linearLayout));
        LinearLayout.LayoutParams buttonLayoutParams;
        LinearLayout.LayoutParams lineLayoutParams;
        if (buttonLayout.getOrientation() == LinearLayout.VERTICAL) {
            buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.setMargins(1, 0, 1, 1);
            // Divider thickness is half a density-independent pixel, rounded to whole pixels.
            // Density 2.0 gives 1 px, and 3.0 gives round(1.5) = 2 px.
            lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(0.5F * getContext().getResources().getDisplayMetrics().density));
        } else {
            // In a horizontal row each button gets width 0 and weight 1, so all buttons share the
            // row width equally.
            buttonLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
            buttonLayoutParams.setMargins(1, 0, 1, 1);
            lineLayoutParams = new LinearLayout.LayoutParams(Math.round(0.5F * getContext().getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
            // 上下边距为背景的圆角半径
            lineLayoutParams.setMargins(0, Math.round(getContext().getResources().getDimension(R.dimen.dalderenBackgroundRadius)), 0, Math.round(getContext().getResources().getDimension(R.dimen.dalderenBackgroundRadius)));
        }
        for (int i = 0; i < buttons.size(); i++) {
            ButtonHolder buttonHolder = buttons.get(i);
            Button button = new Button(getContext());
            // The list index doubles as the view id, so onClick can find this holder.
            button.setId(i);
            button.setOnClickListener(this);
            button.setTextSize(15);
            // The holder's tag travels on the view, so a listener can read it from the clicked
            // view with getTag.
            button.setTag(buttonHolder.tag);
            // The dialog-wide background is set first. display may then replace it, or set the
            // text color, from the style's values.
            button.setBackgroundResource(buttonBackground);
            buttonHolder.style.display(button);
            button.setLayoutParams(buttonLayoutParams);
            buttonLayout.addView(button);
            // 设置按钮分割线
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.dalderenLine));
            line.setLayoutParams(lineLayoutParams);
            buttonLayout.addView(line);
        }
        // A divider follows every button, so removing the last child leaves dividers only between
        // buttons. With no button there is no divider to remove.
        if (buttonLayout.getChildCount() > 0) {
            buttonLayout.removeViewAt(buttonLayout.getChildCount() - 1);
        }
    }

    public BaseButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public static class ButtonHolder {
        public StringStyle style;

        public Object tag;

        public com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener listener;

        final BaseButtonDialog dialog;

        protected ButtonHolder(BaseButtonDialog dialog) {
            this.dialog = dialog;
        }
    }
}
