/*
 * Rate-limits clicks with one static timestamp shared by every caller in the process.
 */
package com.xy.merchant.utils;

public class ClickUtils {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;


    /**
     * 距上次有效点击已超过MIN_CLICK_DELAY_TIME时返回true并记录本次点击时间
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();

        // Returns true and records the time once at least 1000 ms have passed since the last
        // accepted click. Rejected calls leave the timestamp unchanged, and the first call passes
        // because the timestamp starts at 0.
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = currentClickTime;
        } else {
            flag = false;
        }
        return flag;
    }




}
