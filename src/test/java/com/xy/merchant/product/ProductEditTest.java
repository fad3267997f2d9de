/*
 * Edits products from rows of the product tab and checks the product the backend stores
 * afterwards. Info edits go through the update screen opened by a row's update button; stock goes
 * through setStock, which waits for the row to show the new stock. The last test starts the update
 * screen from the row's own intent and recreates it.
 */
package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.xy.merchant.R;
import com.xy.merchant.module.product.PriceTypeDialogFragment;
import com.xy.merchant.module.product.UpdateProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A product's info and stock edited from its row in the product list. */
public class ProductEditTest extends ProductTest {

    @Test
    public void editedInfoIsSavedAndFlowsBackIntoEveryLoadedPage() {
        RecyclerView list = openProductTab();
        // Scrolling far past the end loads the second page, 12 rows in all.
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        // Row 11 is the last row, product 1 on the backend.
        rowView(list, 11, R.id.btn_update).performClick();
        UpdateProductActivity update = startNext(UpdateProductActivity.class);
        ((EditText) update.findViewById(R.id.et_product_name)).setText("牛肉拉面");
        update.findViewById(R.id.tv_price_type).performClick();
        clickInSheet(update.getSupportFragmentManager(), PriceTypeDialogFragment.class, R.id.btn_score);
        TextView priceType = update.findViewById(R.id.tv_price_type);
        waitFor(() -> priceType.getText().toString().equals("积分"));
        ((EditText) update.findViewById(R.id.et_product_price)).setText("30");
        update.findViewById(R.id.btn_sure).performClick();

        waitFor(update::isFinishing);
        assertEquals("修改成功", latestToast());
        JsonObject product = backend.product(1);
        assertEquals("牛肉拉面", product.get("name").getAsString());
        assertEquals(2, product.get("currency_type").getAsInt());
        // A price of 30 is stored as 3000 cents, with currency_type 2 for the score type.
        assertEquals(3000, product.get("trans_price").getAsInt());
        waitFor(() -> rowText(list, 11, R.id.tv_product_name).equals("牛肉拉面"));
        // The edit updates the row in place: both pages stay loaded and the last row still shows
        // the all-loaded marker.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rowView(list, 11, R.id.tv_no_more).getVisibility());
    }

    @Test
    public void stockSetFromTheListIsSaved() {
        RecyclerView list = openProductTab();
        assertEquals("鲜榨橙汁", rowText(list, 7, R.id.tv_product_name));
        setStock(list, 7, "33");
        assertEquals(33, backend.product(5).get("stock").getAsInt());
    }

    @Test
    public void productWithoutStockGetsARecordCreatedThenUpdated() {
        RecyclerView list = openProductTab();
        // Product 12, in row 0, starts with no stock record, its stock id being 0.
        assertEquals(0, backend.product(12).get("commodity_stock_id").getAsInt());
        setStock(list, 0, "5");
        int stockId = backend.product(12).get("commodity_stock_id").getAsInt();
        assertNotEquals(0, stockId);
        assertEquals(5, backend.product(12).get("stock").getAsInt());

        setStock(list, 0, "7");
        // The second save reuses the record the first one created instead of making another.
        assertEquals(stockId, backend.product(12).get("commodity_stock_id").getAsInt());
        assertEquals(7, backend.product(12).get("stock").getAsInt());
    }

    @Test
    public void rotatedEditScreenLeavesNoOldScreenOnTheEventBus() {
        RecyclerView list = openProductTab();
        rowView(list, 0, R.id.btn_update).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<UpdateProductActivity> controller =
                Robolectric.buildActivity(UpdateProductActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        recreateAndCheckTheEventBus(controller);
    }
}
