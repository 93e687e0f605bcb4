/*
 * A table row with three columns, adding right2 to FormBean's left and right cells.
 */
package com.dalderen.ljj.nec.model;

/**
 * 三列
 */
public class Form2Bean extends FormBean {

    public static final String TAG = "--" + Form2Bean.class.getSimpleName();

    private String right2;

    public String getRight2() {
        return right2;
    }

    public void setRight2(String right2) {
        this.right2 = right2;
    }
}
