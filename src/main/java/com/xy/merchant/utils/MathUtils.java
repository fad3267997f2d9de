package com.xy.merchant.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {


    /**
     * 除以100后截断为二位小数
     * @param num 转换的数值
     * @return 返回二位小数精度
     */
    public static double getTwoDecimalDou(double num) {
        // Double.toString keeps the short decimal form before BigDecimal. DOWN truncates toward
        // zero and never rounds up. For example, 12345 gives 123.45 and 1999 gives 19.99.
        final int scale = 2;
        BigDecimal floatNum = new BigDecimal(Double.toString(num/100.0));
        return Double.parseDouble(floatNum
                .setScale(scale, RoundingMode.DOWN)
                .toString());
    }

    /**
     * 除以100后截断为二位小数，整数时不显示小数部分
     * @param num 转换的数值
     * @return 返回格式化后的字符串
     */
    public static String getCustomDecimalStr(double num) {
        double res = getTwoDecimalDou(num);
        // Whole values drop the ".0": 12300 gives "123", 12345 gives "123.45", 150 gives "1.5" and
        // -150 gives "-1.5".
        if (res % 1.0 != 0){
            return String.valueOf(res);
        }else {
            return String.valueOf((int) res);
        }
    }



}
