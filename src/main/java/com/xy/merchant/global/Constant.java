/*
 * App-wide numbers and string keys. Int codes such as 1 recur in unrelated groups, so each value
 * has meaning only within its own group.
 */
package com.xy.merchant.global;

public class Constant {

    /**
     * Non-final and shared: any code can flip it, with no locking.
     */
    public static boolean isBackFlag = true;

    public static final int LIMIT = 10;

    public static final int MESSAGE_BACK = 1;


    public static final String SCAN_RESULT = "scan_result";


    // 封面
    public static final int ALBUM_TYPE_COVER = 1;

    // banner
    public static final int ALBUM_TYPE_BANNER = 2;

    // 骑币
    public static final int TYPE_COIN = 1;
    // 积分
    public static final int TYPE_SCORE = 2;


    // 兑换取消
    public static final int EXCHANGE_CANCEL = 3;

    public static final int EXCHANGE_FINISH = 4;

    public static final int EXCHANGE_REFUND = 5;

    public static final int EXCHANGE_PAID = 2;

    public static final int EXCHANGE_INIT = 1;

    public static final int CUSTOM_DIALOG_QUIT = 1;

    public static final int TYPE_LOGIN_BY_PWD = 2;

    /**
     * Read once from the cdn.url system property at class load, not a literal.
     */
    public static final String CDN_HTTP = System.getProperty("cdn.url", "https://cdn.merchant-app.example/");

    public static final String READ_PROTOCOL = "Read_Protocol";

}
