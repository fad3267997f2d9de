package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.product.EditStockActivity;
import com.xy.merchant.module.product.ProductManagerFragment;

import org.robolectric.Robolectric;

/** The product tab of the main screen, as the product job tests start from it. */
public abstract class ProductTest extends AppTest {

    protected ProductManagerFragment products;

    /** Logs in, opens the main screen, taps the product tab and waits for its first page. */
    protected RecyclerView openProductTab() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_product_manager).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductManagerFragment) {
                products = (ProductManagerFragment) fragment;
            }
        }
        assertFalse(products.isHidden());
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

    /** The bottom sheet the screen showed (under the tag the app gives its sheets), once shown. */
    protected static Dialog sheet(FragmentActivity activity, Class<? extends DialogFragment> type) {
        String tag = CustomDialogFragment.class.toString();
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag)));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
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
