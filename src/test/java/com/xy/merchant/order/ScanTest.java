/*
 * Starts the scan the way the home tab does and feeds codes straight into the scanner's delegate,
 * without the camera. A customer's id opens that customer's orders; empty, zero and non-numeric
 * codes each give their own toast and start nothing.
 */
package com.xy.merchant.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.xy.merchant.R;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.homepage.ScanActivity;
import com.xy.merchant.module.order.UserOrderActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's scan opens the scanned customer's orders; codes that name no customer are refused. */
public class ScanTest extends OrderScreens {

    private static void scan(ScanActivity scanner, String code) {
        ((ZXingView) scanner.findViewById(R.id.rl_scan)).getDelegate().onScanQRCodeSuccess(code);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanningACustomersCodeOpensTheirOrders() {
        MainActivity main = openMain();
        main.findViewById(R.id.ic_scan).performClick();
        ShadowActivity.IntentForResult request = startedForResult(main);
        assertEquals(1000, request.requestCode);
        scan(Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get(), "1001");
        UserOrderActivity orders = startNext(UserOrderActivity.class);
        // Customer 1001's paid orders here are the odd numbers, 511 down to 501.
        waitForOrders(orders, "511,509,507,505,503,501");
    }

    @Test
    public void emptyZeroAndNonNumericCodesAreRefused() {
        logIn();
        // The last code has twenty digits, more than a long can hold.
        String[][] refusals = {{"", "没有数据"}, {"0", "无效用户"}, {"12a", "无效数据"}, {"99999999999999999999", "无效数据"}};
        for (String[] refusal : refusals) {
            scan(Robolectric.buildActivity(ScanActivity.class).setup().get(), refusal[0]);
            waitForToast(refusal[1]);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
