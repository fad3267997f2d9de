/*
 * Validates phone numbers, extracts a file extension, and writes x-coin and score amounts into a
 * TextView with smaller unit labels. The amount text comes from MathUtils.getCustomDecimalStr,
 * which divides by 100, so callers pass amounts in hundredths.
 */
package com.xy.merchant.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.xy.merchant.R;

public class AppUtils {

    /**
     * Null or empty input returns false before trim() is reached. Leading and trailing whitespace
     * is removed before the exact-match check.
     */
    public static boolean isMobile(String phone){
        if (TextUtils.isEmpty(phone))
            return false;

        return RegexUtils.isMobileExact(phone.trim());
    }


    /**
     * 获取文件后缀名（含"."），没有后缀时返回null
     */
    public static String ext(String file) {
        // Uses the last dot, so "a.tar.gz" gives ".gz". "name." gives "." and a name with no dot
        // gives null.
        int index = file.lastIndexOf(".");
        if (index == -1)
            return null;
        return "." + file.substring(index + 1);
    }


    /**
     * 设置x币/积分显示，单位文字使用11dp字号
     *
     * @param xCoinAmount x币数额
     * @param scoreAmount 积分数额
     */
    public static void setDiscountWidget(double xCoinAmount, double scoreAmount, TextView textView) {
        String unitTag_xCoin = StringUtils.getString(R.string.x_coin);
        String unitTag_score = StringUtils.getString(R.string.score);
        SpannableString result;
        // The combined form appears only when both amounts are positive. A non-positive x-coin
        // amount goes to the score-only branch even when the score is zero, which shows "0"
        // followed by the score unit.
        if (xCoinAmount > 0) {
            if (scoreAmount > 0) {
                String xCoin = MathUtils.getCustomDecimalStr(xCoinAmount);
                String score = MathUtils.getCustomDecimalStr(scoreAmount);
                String xCoinStr = String.format("%s%s + %s%s", xCoin, unitTag_xCoin, score, unitTag_score);
                result = new SpannableString(xCoinStr);
                // The first span covers the x-coin unit that follows its number. The second covers
                // the score unit, measured back from the end. Example: 12345 and 150 give "123.45"
                // + unit + " + 1.5" + unit, and only the two units are drawn at 11dp.
                result.setSpan(new AbsoluteSizeSpan(11, true), xCoin.length(), xCoin.length() + unitTag_xCoin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new AbsoluteSizeSpan(11, true), xCoinStr.length() - unitTag_score.length(), xCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(result);
            }else {
                String xCoin = MathUtils.getCustomDecimalStr(xCoinAmount);
                String xCoinStr = String.format("%s%s", xCoin, unitTag_xCoin);
                result = new SpannableString(xCoinStr);
                // Runs from the end of the number to the end of the string, which is exactly the
                // unit text.
                result.setSpan(new AbsoluteSizeSpan(11, true), xCoin.length(), xCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(result);
            }
        } else {
            String score = MathUtils.getCustomDecimalStr(scoreAmount);
            String scoreStr = String.format("%s%s", score, unitTag_score);
            //用SpannableString构造出一个字符串
            result = new SpannableString(scoreStr);
            //设置单位文字字号
            result.setSpan(new AbsoluteSizeSpan(11, true), score.length(), scoreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(result);
        }
    }

}
