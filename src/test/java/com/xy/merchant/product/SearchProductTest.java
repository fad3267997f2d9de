package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.R;
import com.xy.merchant.module.product.SearchProductActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** Job 14: products searched by name, with their stock, and a stock edit made from the results. */
public class SearchProductTest extends ProductTest {

    @Test
    public void resultsShowStockAndTakeBackAStockEdit() {
        openProductTab();
        products.getView().findViewById(R.id.tv_search).performClick();
        SearchProductActivity search = startNext(SearchProductActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_list);
        AtomicBoolean drawn = new AtomicBoolean();
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawn.set(true);
            }
        });
        ((EditText) search.findViewById(R.id.et_search)).setText(" 茶 ");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(drawn::get);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("抹茶蛋糕", rowText(results, 0, R.id.tv_product_name));
        assertEquals("64", rowText(results, 1, R.id.tv_stock));

        setStock(results, 0, "9");
        assertEquals(9, backend.product(7).get("stock").getAsInt());
    }
}
