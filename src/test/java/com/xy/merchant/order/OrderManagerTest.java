/*
 * Drives the orders tab through the shared helpers: act presses a row's button and then its
 * dialog, the backend's recorded status is checked, and waitForOrders compares the visible list by
 * the last three digits of each order number. The tab starts on paid orders 512 down to 503, and
 * the other lists are reached by clicking their radio buttons. Paging is checked by scrolling to
 * the end and by counting network subscriptions.
 */
package com.xy.merchant.order;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.module.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The orders tab's four lists, paged, and the status moves of its actions. */
public class OrderManagerTest extends OrderScreens {

    @Test
    public void verifyingAPaidOrderMovesItToFinished() {
        MainActivity main = openOrders();
        act(main, "512", R.id.btn_verification, true);
        waitForToast("核销成功");
        assertEquals(4, backend.subOrderStatus(512));
        // With 512 gone, the paid list still shows ten rows, because 502 moves up from the second
        // page.
        waitForOrders(main, "511,510,509,508,507,506,505,504,503,502");
        main.findViewById(R.id.rb_finished).performClick();
        waitForOrders(main, "518,517,516,512");
        main.findViewById(R.id.rb_cancel).performClick();
        waitForOrders(main, "515,514,513");
        main.findViewById(R.id.rb_refund).performClick();
        waitForOrders(main, "520,519");
    }

    @Test
    public void ordersLoadInPagesOfTenUntilAllAreLoaded() {
        MainActivity main = openOrders();
        scrollToEnd(main);
        waitForOrders(main, "512,511,510,509,508,507,506,505,504,503,502,501");
        AtomicInteger requests = new AtomicInteger();
        // Counts every Flowable subscribed through an OnNetSubscriber, so any page request made
        // after everything is loaded shows up as a nonzero count.
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) -> {
            if (subscriber instanceof OnNetSubscriber) {
                requests.incrementAndGet();
            }
            return subscriber;
        });
        try {
            scrollToEnd(main);
            assertEquals(0, requests.get());
        } finally {
            // Runs even when the assertion fails, so the counting hook is not left installed for
            // the tests that follow.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        MainActivity main = openOrders();
        backend.failNext("GET sys-merchant/v1/product-sub-orders");
        scrollToEnd(main);
        waitForToast("HTTP 500 Internal Server Error");
        RecyclerView list = visibleList(main);
        // Scrolling back to the top and then to the end again makes the list ask for the failed
        // second page once more; the wait lets the first layout settle before that.
        list.scrollToPosition(0);
        waitFor(() -> !list.isLayoutRequested());
        scrollToEnd(main);
        waitForOrders(main, "512,511,510,509,508,507,506,505,504,503,502,501");
    }

    private static void scrollToEnd(MainActivity main) {
        RecyclerView list = visibleList(main);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.isLayoutRequested());
    }

    @Test
    public void refundsAreVerifiedOrRejectedOnlyOnceConfirmed() {
        MainActivity main = openOrders();
        main.findViewById(R.id.rb_cancel).performClick();
        waitForOrders(main, "515,514,513");
        // The reject on 515 is cancelled in its dialog, so its status stays 3 and its row stays in
        // the list.
        act(main, "515", R.id.btn_refund, false);
        act(main, "514", R.id.btn_verification_refund, true);
        waitForToast("退款成功");
        assertEquals(5, backend.subOrderStatus(514));
        assertEquals(3, backend.subOrderStatus(515));
        waitForOrders(main, "515,513");
        act(main, "515", R.id.btn_refund, true);
        waitForToast("驳回成功");
        assertEquals(2, backend.subOrderStatus(515));
        waitForOrders(main, "513");
    }
}
