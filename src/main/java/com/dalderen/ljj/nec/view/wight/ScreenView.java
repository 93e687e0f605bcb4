/*
 * Filter panel that shows a name and a grid of check boxes, three per row, for a list of EachBean
 * entries plus a leading whole box. setList builds the rows, ties box i to entry i-1 and applies
 * each entry's saved selection. onCheckedChanged keeps whole and the entries in step, and it folds
 * away the rows after the second. Entries change only in saveState, which getList calls, and
 * recovery copies them back to the boxes, so these methods and reset need setList to have run
 * first.
 */
package com.dalderen.ljj.nec.view.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.EachBean;

import java.util.List;

public class ScreenView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "--" + ScreenView.class.getSimpleName();
    private LinearLayout linearLayout;
    private TextView nameTextView;
    private CheckBox[] checkBoxes;
    private List<EachBean> list;
    /**
     * When true, checking one entry clears every other box, whole included. When false, entries
     * can combine and only whole is cleared.
     */
    private boolean radio;

    public ScreenView(Context context) {
        this(context, null);
    }

    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_screen,this);

        linearLayout = (LinearLayout) findViewById(R.id.view_screen_linearLayout);
        nameTextView = (TextView) findViewById(R.id.view_screen_name_textView);

        CheckBox foldCheckBox = (CheckBox) findViewById(R.id.view_screen_fold_checkBox);
        foldCheckBox.setOnCheckedChangeListener(this);
    }

    public void setName(String name){
        nameTextView.setText(name);
    }

    public void setList(List<EachBean> list){
        this.list = list;
        // Adds one slot for the whole box at index 0. For example, seven entries give size 8, rows
        // start at i = 0, 3 and 6, and the last row shows boxes 6 and 7 with its third box made
        // invisible.
        int size = list.size()+1;
        checkBoxes = new CheckBox[size];
        linearLayout.removeAllViews();
        for (int i = 0;i<size;i+=3){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_screen_item,this,false);

            checkBoxes[i] = (CheckBox) view.findViewById(R.id.view_screen_item_checkBox1);
            if (i+1 < size){
                checkBoxes[i+1] = (CheckBox) view.findViewById(R.id.view_screen_item_checkBox2);
            }else {
                view.findViewById(R.id.view_screen_item_checkBox2).setVisibility(INVISIBLE);
            }
            if (i+2 < size){
                checkBoxes[i+2] = (CheckBox) view.findViewById(R.id.view_screen_item_checkBox3);
            }else {
                view.findViewById(R.id.view_screen_item_checkBox3).setVisibility(INVISIBLE);
            }

            linearLayout.addView(view);

            // Rows after the first get a 10dp top gap, converted to pixels with the screen
            // density, which gives 20 px at density 2.
            if (i != 0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                int topMargin = Math.round(getContext().getResources().getDisplayMetrics().density * 10);
                layoutParams.setMargins(0,topMargin,0,0);
                view.setLayoutParams(layoutParams);
            }

        }

        // The whole box is checked before its listener is attached, so this does not run the
        // clearing logic. Its id is changed to R.id.whole so onCheckedChanged can recognise it.
        checkBoxes[0].setText(R.string.whole);
        checkBoxes[0].setTextSize(15);
        checkBoxes[0].setId(R.id.whole);
        checkBoxes[0].setChecked(true);
        checkBoxes[0].setOnCheckedChangeListener(this);
        int i = 1;
        for (EachBean each : list){
            checkBoxes[i].setText(each.getText());
            // The listener is attached before the saved state is applied. As a selected entry is
            // restored, it unchecks whole, or every other box in radio mode.
            checkBoxes[i].setOnCheckedChangeListener(this);
            checkBoxes[i].setChecked(each.isSelected());
            i++;
        }
        CheckBox foldCheckBox = (CheckBox) findViewById(R.id.view_screen_fold_checkBox);
        // Unchecked first, so checking fires the fold for the new rows even when it was already
        // checked.
        foldCheckBox.setChecked(false);
        foldCheckBox.setChecked(true);
        // More than five entries means more than six boxes, which is more than the two rows that
        // stay visible when folded.
        if (list.size() > 5){
            findViewById(R.id.view_screen_fold_checkBox).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.view_screen_fold_checkBox).setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 折叠
        if (buttonView.getId() == R.id.view_screen_fold_checkBox){
            if (isChecked){
                // Rows 0 and 1 stay shown. Later rows are hidden when folded and shown again when
                // unfolded.
                for (int i = 2;i<linearLayout.getChildCount();i++){
                    linearLayout.getChildAt(i).setVisibility(GONE);
                }
            }else {
                for (int i = 2;i<linearLayout.getChildCount();i++){
                    linearLayout.getChildAt(i).setVisibility(VISIBLE);
                }
            }
        }else {
            if (isChecked){
                if (buttonView.getId() == R.id.whole){
                    // Clearing each entry re-enters this method with isChecked false, but whole is
                    // already checked by then, so it is not forced again.
                    for (int i = 1;i<checkBoxes.length;i++){
                        checkBoxes[i].setChecked(false);
                    }
                }else {
                    if (radio){
                        for (CheckBox each:checkBoxes){
                            if (!each.equals(buttonView)){
                                each.setChecked(false);
                            }
                        }
                    }else {
                        checkBoxes[0].setChecked(false);
                    }
                }
            }else {
                // If the box just cleared was the last one checked, whole is checked again instead
                // of every box being left clear.
                boolean anyChecked = false;
                for (CheckBox each:checkBoxes){
                    anyChecked = anyChecked || each.isChecked();
                }
                if (!anyChecked){
                    checkBoxes[0].setChecked(true);
                }
            }
        }
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public List<EachBean> getList() {
        saveState();
        return list;
    }

    public void saveState(){
        // Box i maps to entry i-1 because box 0 is whole, which has no entry.
        for (int i = 1;i<checkBoxes.length;i++){
            list.get(i-1).setSelected(checkBoxes[i].isChecked());
        }
    }

    public void recovery(){
        for (int i = 1;i<checkBoxes.length;i++){
            checkBoxes[i].setChecked(list.get(i-1).isSelected());
        }
    }

    public void reset(){
        // Checking whole makes onCheckedChanged clear every entry box.
        checkBoxes[0].setChecked(true);
    }

}
