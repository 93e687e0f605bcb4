package com.dalderen.ljj.frame.utile;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 提供精确的浮点数运算（加减乘除）运算服务
 */

public class Arithmetic {

    public final static String TAG = "--Arithmetic";

    /**
     * 提供精确的加法运算。
     *
     * @param v1 加数
     * @param v2 被加数
     * @return 两个加数的和
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale)
            throws IllegalAccessException {
        // A negative scale is rejected before any division is tried.
        if (scale < 0) {
            throw new IllegalAccessException(
                    "精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale, e.g. divide(2, 3, 2) gives 0.67 and divide(10, 3, 2)
        // gives 3.33. A zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String toString(Object object) {
        // Drops trailing zeros and keeps at most 13 fraction digits, e.g. 2.50 gives "2.5" and 3.0
        // gives "3". A non-number makes format throw IllegalArgumentException.
        return new DecimalFormat("0.#############").format(object);
    }
}
