/*
 * One row of a two-column table, with left and right cell text plus a Type that holds the text and
 * background colors for each column. As a BaseDataBean subclass, it fits lists typed with that
 * base, such as ProductDetailsBean's parameter rows.
 */
package com.dalderen.ljj.nec.model;

import android.graphics.Color;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;

/**
 * 表格
 */
public class FormBean extends BaseDataBean {

    public static final String TAG = "--" + FormBean.class.getSimpleName();

    private String left;
    private String right;
    /**
     * Null until set; this class gives no default Type.
     */
    private Type type;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 表格中的数据类型
     * 标题默认为 表头的颜色
     * 内容默认为 表格的颜色
     */
    public enum Type {
        /**
         * Colors are parsed once, when the enum loads. Color.parseColor turns each six-digit
         * "#rrggbb" string into an opaque ARGB int, so the getters return ints ready for use as
         * text or background colors.
         */
        TITLE(Color.parseColor("#ffffff"), Color.parseColor("#bbbbbb"), Color.parseColor("#ffffff"), Color.parseColor("#3d6598")),
        /**
         * In both constants the left and right text colors are equal; only the two backgrounds
         * differ between columns.
         */
        CONTENT(Color.parseColor("#2876d7"), Color.parseColor("#8dbaf2"), Color.parseColor("#2876d7"), Color.parseColor("#bedbfe"));

        //左列字体的颜色
        private int leftTextColor;
        //左列的背景色
        private int liftBackground;
        //右列字体的颜色
        private int rightTextColor;
        //右列背景色
        private int rightBackground;

        /**
         * Argument order is left text, left background, right text, right background; all four are
         * ints, so swapping two compiles and silently changes the colors.
         */
        Type(int leftTextColor, int liftBackground, int rightTextColor, int rightBackground) {
            this.leftTextColor = leftTextColor;
            this.liftBackground = liftBackground;
            this.rightTextColor = rightTextColor;
            this.rightBackground = rightBackground;
        }

        public int getLeftTextColor() {
            return leftTextColor;
        }

        /**
         * Spelled liftBackground; returns the left column's background color.
         */
        public int getLiftBackground() {
            return liftBackground;
        }

        public int getRightTextColor() {
            return rightTextColor;
        }

        public int getRightBackground() {
            return rightBackground;
        }

    }

}
