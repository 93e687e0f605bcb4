package com.dalderen.ljj.frame.view.interfaces;

import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;

/**
 * 选择监听
 */
public interface OnChoiceListener {
    /**
     * 某个选择项被选择了
     * @param choiceDataBean
     */
    void onChoice(ChoiceDataBean choiceDataBean);
}
