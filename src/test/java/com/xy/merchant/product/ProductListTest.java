/*
 * Checks the product list's paging on the product tab: ten rows per page, twelve in all, the
 * all-loaded marker only on the last row, pull to refresh back to one page, and a failed page or
 * stock request. pullDown fakes the refresh gesture with raw touch events sent to the refresh
 * layout.
 */
package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.R;

import org.junit.Test;

/** The product list, its pages and its "all loaded" row. */
public class ProductListTest extends ProductTest {

    @Test
    public void productTabShowsPagesOfTenWithStockAndAllLoadedOnTheLastRow() {
        RecyclerView list = openProductTab();
        assertEquals("小笼包", rowText(list, 0, R.id.tv_product_name));
        assertEquals("20", rowText(list, 4, R.id.tv_stock));
        // Row 9 only ends the first page, so its marker stays hidden.
        assertEquals(View.GONE, rowView(list, 9, R.id.tv_no_more).getVisibility());

        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        assertEquals("招牌牛肉面", rowText(list, 11, R.id.tv_product_name));
        assertEquals("50", rowText(list, 11, R.id.tv_stock));
        assertEquals(View.GONE, rowView(list, 10, R.id.tv_no_more).getVisibility());
        assertEquals(View.VISIBLE, rowView(list, 11, R.id.tv_no_more).getVisibility());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() {
        RecyclerView list = openProductTab();
        list.scrollBy(0, 100000);
        waitForRows(list, 12);

        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pullDown(products.getView().findViewById(R.id.srl_smart));
        // The refresh drops the second page: back to ten rows, with the marker hidden again.
        waitForRows(list, 10);
        assertEquals(View.GONE, rowView(list, 9, R.id.tv_no_more).getVisibility());

        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        assertEquals(View.VISIBLE, rowView(list, 11, R.id.tv_no_more).getVisibility());
    }

    @Test
    public void rowsShowWhenTheirStockFailsToLoad() {
        // Only the stock request fails; the product names must still appear.
        backend.failNext("GET sys-warehouse/v1/commodity-stocks-by-id");
        RecyclerView list = openProductTab();
        assertEquals("小笼包", rowText(list, 0, R.id.tv_product_name));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        RecyclerView list = openProductTab();
        backend.failNext("GET sys-warehouse/v1/commodities");
        list.scrollBy(0, 100000);
        waitForToast("HTTP 500 Internal Server Error");
        // Back to the top and then down again makes the list ask for the failed second page once
        // more.
        list.scrollToPosition(0);
        waitFor(() -> !list.isLayoutRequested());
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        assertEquals("招牌牛肉面", rowText(list, 11, R.id.tv_product_name));
    }

    /** A finger pulling the top of the layout down far and letting go. */
    private static void pullDown(View layout) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Fifteen moves, y from 30 to 590 in steps of 40, each 16 ms after the last, then the
        // finger lifts at 610: a 600-pixel drag from the touch at 10.
        for (int y = 30; y <= 610; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, 610, 0));
    }
}
