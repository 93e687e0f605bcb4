/*
 * Wraps one list of calculation formula beans. The list starts as an empty ArrayList, so a fresh
 * instance returns an empty list rather than null, but the setter replaces it with whatever is
 * passed, null included.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.ArrayList;
import java.util.List;

public class GetTheCalculationFormulaListShowBean {
    public static final String TAG = "--" + GetTheCalculationFormulaListShowBean.class.getSimpleName();

    private List<GetTheCalculationFormulaShowBean> getTheCalculationFormulaShowBeen =new ArrayList<>();

    public List<GetTheCalculationFormulaShowBean> getGetTheCalculationFormulaShowBeen() {
        return getTheCalculationFormulaShowBeen;
    }

    public void setGetTheCalculationFormulaShowBeen(List<GetTheCalculationFormulaShowBean> getTheCalculationFormulaShowBeen) {
        this.getTheCalculationFormulaShowBeen = getTheCalculationFormulaShowBeen;
    }
}
