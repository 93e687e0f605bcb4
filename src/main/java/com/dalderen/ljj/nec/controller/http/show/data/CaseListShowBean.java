/*
 * Adds one list of case show beans to whatever BaseListShowBean holds; the list is stored and
 * returned as the same reference, null until set.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

public class CaseListShowBean extends BaseListShowBean {
    public static final String TAG = "--" + CaseListShowBean.class.getSimpleName();

    private List<CaseShowBean> info;

    public List<CaseShowBean> getInfo() {
        return info;
    }

    public void setInfo(List<CaseShowBean> info) {
        this.info = info;
    }
}
