/*
 * Opens a customer's order screen through the ARouter path, with the customer's id as the UserId
 * extra, and reuses the order helpers on it. Customer 1002 holds the even paid orders and 1001 the
 * odd ones; verifying or refunding there must change the backend status and the lists both on that
 * screen and on the orders tab.
 */
package com.xy.merchant.order;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.R;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.order.UserOrderActivity;

import org.junit.Test;

/** One customer's orders in four tabs, with the same actions as the orders tab. */
public class UserOrderTest extends OrderScreens {

    /** One customer's orders, as a scan of the customer's code opens them. */
    private UserOrderActivity openUserOrders(long userId) {
        // The route only starts the screen; startNext returns it as a UserOrderActivity.
        ARouter.getInstance().build("/order/act/user/main").withLong("UserId", userId).navigation();
        return startNext(UserOrderActivity.class);
    }

    @Test
    public void verifyingACustomersPaidOrderMovesItToFinishedThereAndInTheOrdersTab() {
        MainActivity main = openOrders();
        UserOrderActivity orders = openUserOrders(1002);
        waitForOrders(orders, "512,510,508,506,504,502");
        act(orders, "510", R.id.btn_verification, true);
        waitForToast("核销成功");
        assertEquals(4, backend.subOrderStatus(510));
        waitForOrders(orders, "512,508,506,504,502");
        orders.findViewById(R.id.rb_finished).performClick();
        waitForOrders(orders, "518,516,510");
        orders.findViewById(R.id.rb_cancel).performClick();
        waitForOrders(orders, "514");
        orders.findViewById(R.id.rb_refund).performClick();
        waitForOrders(orders, "520");
        // The orders tab, opened before, is refreshed as well: 510 leaves it and 502 fills the
        // tenth row.
        waitForOrders(main, "512,511,509,508,507,506,505,504,503,502");
    }

    @Test
    public void customersRefundsAreVerifiedOrRejected() {
        logIn();
        UserOrderActivity orders = openUserOrders(1001);
        orders.findViewById(R.id.rb_cancel).performClick();
        waitForOrders(orders, "515,513");
        act(orders, "515", R.id.btn_verification_refund, true);
        waitForToast("退款成功");
        assertEquals(5, backend.subOrderStatus(515));
        act(orders, "513", R.id.btn_refund, true);
        waitForToast("驳回成功");
        assertEquals(2, backend.subOrderStatus(513));
        // An empty string means no order rows are left; the no-data row is not counted.
        waitForOrders(orders, "");
    }
}
