package com.xy.merchant.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.order.OrderManagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What the order tests share: the main screen of a logged-in staff, and the visible order list read as rows. */
abstract class OrderScreens extends AppTest {

    /** The main screen with the agreement accepted and the camera and storage allowed, as the scan needs. */
    @Override
    protected MainActivity openMain() {
        SPStaticUtils.put("Read_Protocol", true);
        grantPermissions();
        return super.openMain();
    }

    /** The main screen on its orders tab, the first page of paid orders shown. */
    protected MainActivity openOrders() {
        MainActivity main = (MainActivity) openTab(R.id.cl_order_manager, OrderManagerFragment.class).requireActivity();
        waitForOrders(main, "512,511,510,509,508,507,506,505,504,503");
        return main;
    }

    protected static RecyclerView visibleList(Activity activity) {
        return views(activity.getWindow().getDecorView(), RecyclerView.class).stream().filter(View::isShown)
                .findFirst().orElse(null);
    }

    /** Each row of the visible list as its adapter draws it; the no-data row is left out. */
    protected static List<View> rows(Activity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = visibleList(activity);
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.tv_order_id) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** The last three digits of each visible row's order number, top down, e.g. "512,511". */
    protected static String orders(Activity activity) {
        List<String> ids = new ArrayList<>();
        for (View row : rows(activity)) {
            String sn = ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString();
            ids.add(sn.substring(sn.length() - 3));
        }
        return String.join(",", ids);
    }

    protected static void waitForOrders(Activity activity, String expected) {
        try {
            waitFor(() -> orders(activity).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, orders(activity));
        }
    }

    /** Presses the row's action button, then the confirm dialog's sure (or cancel) button. */
    protected static void act(Activity activity, String order, int button, boolean sure) {
        for (View row : rows(activity)) {
            if (((TextView) row.findViewById(R.id.tv_order_id)).getText().toString().endsWith(order)) {
                View action = row.findViewById(button);
                assertEquals(View.VISIBLE, action.getVisibility());
                action.performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(sure ? R.id.tv_dialog_sure : R.id.tv_dialog_cancel).performClick();
                return;
            }
        }
        throw new AssertionError("no order " + order + " in " + orders(activity));
    }
}
