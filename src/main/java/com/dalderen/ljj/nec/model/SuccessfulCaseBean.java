/*
 * Extends BaseDataBean with a list of TextImageData items; setList stores the reference it is
 * given, so later changes to that list show through getList.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.myimageloader.view.TextImageData;

import java.util.List;

public class SuccessfulCaseBean extends BaseDataBean{
    public final static String TAG = "--" + SuccessfulCaseBean.class.getSimpleName();

    private List<TextImageData> list;

    public List<TextImageData> getList() {
        return list;
    }

    public void setList(List<TextImageData> list) {
        this.list = list;
    }
}
