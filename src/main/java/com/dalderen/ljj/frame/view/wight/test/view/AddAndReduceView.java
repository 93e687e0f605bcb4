/*
 * A counter widget with a minus button, an editable number field and a plus button, inflated from
 * view_add_and_sub. Button clicks step the private number within minNumber and maxNumber and write
 * it back into the field. Typed text is parsed in onTextChanged, capped at maxNumber and stored.
 * Both paths report the value through the optional OnDataChangeListener. Every setText made after
 * initEditText re-enters onTextChanged, which keeps the field and number in step.
 */
package com.dalderen.ljj.frame.view.wight.test.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalderen.ljj.frame.R;

public class AddAndReduceView extends FrameLayout implements View.OnClickListener, TextWatcher {

    private int number = 0;
    private EditText editText;
    /**
     * 点击+或者-之后，传递出去的数字
     */
    public OnDataChangeListener onDataChangeListener;

    /**
     * 最大值默认是60
     */
    public int maxNumber = 60;
    /**
     * 最小值默认是0
     */
    public int minNumber = 0;

    public AddAndReduceView(Context context) {
        this(context, null);
    }

    public AddAndReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before the findViewById calls below and in
        // initEditText, because they look up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_add_and_sub, this);
        findViewById(R.id.view_add_and_sub_add_imageButton).setOnClickListener(this);
        findViewById(R.id.view_add_and_sub_reduce_imageButton).setOnClickListener(this);
        initEditText();
    }

    /**
     * 初始化Edittext
     */
    private void initEditText() {
        editText = findViewById(R.id.view_add_and_sub_number_editText);
        // The text is set before the watcher is attached, so the initial 0 is not reported to the
        // listener.
        editText.setText(number + "");
        editText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.view_add_and_sub_add_imageButton) {
            /**
             * "+"号点击
             */
            if (number < maxNumber) {
                number++;
                // setText fires onTextChanged, which stores the number and calls the listener, so
                // a step reports the value twice. At the limit nothing changes and the value is
                // reported once.
                editText.setText(number + "");
            }

            if (onDataChangeListener != null) {
                onDataChangeListener.getNumber(number);
            }
        } else if (viewId == R.id.view_add_and_sub_reduce_imageButton) {
            /**
             * "-"号点击
             */
            if (number > minNumber) {
                number--;
                editText.setText(number + "");
            }

            if (onDataChangeListener != null) {
                onDataChangeListener.getNumber(number);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当前加减Edittext内容改变的时候执行
     *
     * @param s      输入后的内容
     * @param start  开始
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int inputNumber;
        if (TextUtils.isEmpty(s)) {
            // An emptied field counts as 0.
            inputNumber = 0;
        } else {
            inputNumber = Integer.parseInt(s.toString());
        }
        //不能超过最大值
        if (inputNumber > maxNumber) {
            // Setting maxNumber re-enters this method with that value, which is then stored and
            // reported. The return keeps the too-large value from being stored. Example: typing 75
            // with maxNumber 60 leaves 60 in both the field and number.
            editText.setText(String.valueOf(maxNumber));
            return;
        }
        number = inputNumber;

        if (onDataChangeListener != null) {
            Log.e("editText", "文本框的内容是:----" + s);
            onDataChangeListener.getNumber(inputNumber);
        }
    }

    /**
     * 设置最小值
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    /**
     * 设置最大值
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * 设置监听
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }


    public interface OnDataChangeListener {
        void getNumber(int number);
    }
}
