/*
 * Money arithmetic on strings through BigDecimal, so no binary floating error enters. Every result
 * goes through toString, which rounds half up to exactly two decimals. Inputs must be decimal
 * number strings that BigDecimal accepts, otherwise NumberFormatException is thrown. alsoNeedToPay
 * builds on max to clamp a remaining balance at zero.
 */
package com.dalderen.ljj.frame.utile;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额计算
 */

public class MoneyCalculation {

    public final static String TAG = "--MoneyCalculation";

    /**
     * 加法
     */
    public static String add(String money1, String money2) {
        // add("1.005", "2") sums exactly to 3.005, then toString rounds it to "3.01".
        BigDecimal decimal1 = new BigDecimal(money1);
        BigDecimal decimal2 = new BigDecimal(money2);
        return toString(decimal1.add(decimal2));
    }

    /**
     * 减法
     */
    public static String subtract(String money1, String money2) {
        BigDecimal decimal1 = new BigDecimal(money1);
        BigDecimal decimal2 = new BigDecimal(money2);
        return toString(decimal1.subtract(decimal2));
    }


    /**
     * 乘法
     */
    public static String multiply(String money1, String money2) {
        // The product keeps all its digits until toString: "0.333" times "3" is 0.999, shown as
        // "1.00".
        BigDecimal decimal1 = new BigDecimal(money1);
        BigDecimal decimal2 = new BigDecimal(money2);
        return toString(decimal1.multiply(decimal2));
    }


    /**
     * 获取最大的金额
     */
    public static String max(String money1, String money2) {
        BigDecimal decimal1 = new BigDecimal(money1);
        BigDecimal decimal2 = new BigDecimal(money2);
        // BigDecimal.max returns one of its two operands, so this identity check works; equal
        // values such as "5" and "5.0" pick decimal1.
        if (decimal1.max(decimal2).equals(decimal1)) {
            return toString(decimal1);
        } else {
            return toString(decimal2);
        }
    }

    /**
     * 获取最小的金额
     */
    public static String min(String money1, String money2) {
        BigDecimal decimal1 = new BigDecimal(money1);
        BigDecimal decimal2 = new BigDecimal(money2);
        if (decimal1.min(decimal2).equals(decimal1)) {
            // Passes the original strings; toString parses them again, so the output matches max's
            // formatting.
            return toString(money1);
        } else {
            return toString(money2);
        }
    }

    /**
     * 还需要支付的金额
     */
    public static String alsoNeedToPay(String money, String paidMoney) {
        BigDecimal decimal1 = new BigDecimal(money);
        BigDecimal decimal2 = new BigDecimal(paidMoney);
        // Never negative, so overpaying gives "0.00". E.g. ("10", "3.25") gives "6.75" and ("10",
        // "12.5") gives "0.00". The difference goes to max as a plain number, whatever the locale.
        return max(decimal1.subtract(decimal2).toPlainString(), "0.00");
    }

    public static String toString(Object object) {
        if (object instanceof String) {
            object = new BigDecimal((String) object);
        }
        // DecimalFormat uses the default locale's decimal separator, so some locales print a comma
        // instead of a dot.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return String.format(decimalFormat.format(object));
    }
}
