package com.cytatro.common.utils;

import java.text.DecimalFormat;

public class NumberUtil {


    public static String formatTwoDecimals(Double curValue) {
        DecimalFormat df_2 = new DecimalFormat("0.00");
        return String.valueOf(df_2.format(curValue));
    }
}
