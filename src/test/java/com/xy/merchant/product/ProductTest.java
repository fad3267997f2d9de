package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.product.EditStockActivity;
import com.xy.merchant.module.product.ProductManagerFragment;

/** The product tab of the main screen, as the product tests start from it. */
public abstract class ProductTest extends AppTest {

    protected ProductManagerFragment products;

    /** Logs in, opens the main screen, taps the product tab and waits for its first page. */
    protected RecyclerView openProductTab() {
        products = openTab(R.id.cl_product_manager, ProductManagerFragment.class);
        RecyclerView list = products.getView().findViewById(R.id.rv_list);
        waitForRows(list, 10);
        return list;
    }

    protected static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** The view with this id in the list's row at this position, scrolled into sight. */
    protected static View rowView(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }

    /** Sets a row's stock on the stock screen its button opens and waits for the row to show it. */
    protected void setStock(RecyclerView list, int row, String stock) {
        rowView(list, row, R.id.btn_stock).performClick();
        EditStockActivity edit = startNext(EditStockActivity.class);
        ((EditText) edit.findViewById(R.id.et_stock)).setText(stock);
        edit.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> rowText(list, row, R.id.tv_stock).equals(stock));
        assertEquals("设置库存成功", latestToast());
    }
}
