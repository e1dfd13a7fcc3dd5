/*
 * Formats a number to fixed two decimals, e.g. 2 as 2.00.
 */
package com.cytatro.common.utils;

import java.text.DecimalFormat;

public class NumberUtil {


    public static String formatTwoDecimals(Double curValue) {
        return new DecimalFormat("0.00").format(curValue);
    }
}
