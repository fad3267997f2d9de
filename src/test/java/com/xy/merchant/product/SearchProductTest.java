/*
 * Searches products from the product tab's search screen and edits stock from its results. The
 * first test watches the adapter for a change to know the results arrived; the third changes the
 * results while the stock screen is open and checks that the saved stock lands only on the right
 * product. The other two cover a failed stock request and a recreated screen.
 */
package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.R;
import com.xy.merchant.module.product.EditStockActivity;
import com.xy.merchant.module.product.SearchProductActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Products searched by name, with their stock, and a stock edit made from the results. */
public class SearchProductTest extends ProductTest {

    @Test
    public void resultsShowStockAndTakeBackAStockEdit() {
        openProductTab();
        products.getView().findViewById(R.id.tv_search).performClick();
        SearchProductActivity search = startNext(SearchProductActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_list);
        AtomicBoolean drawn = new AtomicBoolean();
        // The flag is set on the adapter's next full change, the moment the search results are
        // drawn.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawn.set(true);
            }
        });
        ((EditText) search.findViewById(R.id.et_search)).setText(" 茶 ");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(drawn::get);
        // Two products match; the second row's stock, 64, comes from the separate stock request.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("抹茶蛋糕", rowText(results, 0, R.id.tv_product_name));
        assertEquals("64", rowText(results, 1, R.id.tv_stock));

        setStock(results, 0, "9");
        // Row 0 of the results is product 7, so the edit reaches the backend there.
        assertEquals(9, backend.product(7).get("stock").getAsInt());
    }

    @Test
    public void resultsShowWhenTheirStockFailsToLoad() {
        logIn();
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_list);
        backend.failNext("GET sys-warehouse/v1/commodity-stocks-by-id");
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        // The second row's holder appearing shows both results are laid out even though their
        // stock request failed.
        waitFor(() -> results.findViewHolderForAdapterPosition(1) != null);
        assertEquals("抹茶蛋糕", rowText(results, 0, R.id.tv_product_name));
    }

    @Test
    public void stockSetForARowThatANewSearchTookAwayLeavesTheNewRowsAlone() {
        openProductTab();
        products.getView().findViewById(R.id.tv_search).performClick();
        SearchProductActivity search = startNext(SearchProductActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_list);
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null && results.findViewHolderForAdapterPosition(0).getItemViewType() == 1);
        rowView(results, 0, R.id.btn_stock).performClick();
        EditStockActivity edit = startNext(EditStockActivity.class);
        ((EditText) edit.findViewById(R.id.et_stock)).setText("9");
        // A search sent before the stock screen opened is answered meanwhile, with another product.
        ((EditText) search.findViewById(R.id.et_search)).setText("面");
        // The stock screen stays open while the results switch to a different product.
        click(search.findViewById(R.id.tv_search));
        waitFor(() -> rowText(results, 0, R.id.tv_product_name).equals("招牌牛肉面"));

        // Clears earlier toasts so only the ones from this save are counted.
        ShadowToast.reset();
        edit.findViewById(R.id.btn_sure).performClick();
        // Answered to the product list and to the search.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The stock still goes to product 7, whose row is gone from the results.
        assertEquals(9, backend.product(7).get("stock").getAsInt());
        // The new row 0 keeps its own stock of 50, untouched by the answer meant for product 7.
        assertEquals("50", rowText(results, 0, R.id.tv_stock));
    }

    @Test
    public void rotatedSearchLeavesNoOldScreenOnTheEventBus() {
        logIn();
        // Built directly, without the product tab, so only a login is needed first.
        ActivityController<SearchProductActivity> controller = Robolectric.buildActivity(SearchProductActivity.class).setup();
        recreateAndCheckTheEventBus(controller);
    }
}
