package com.xy.merchant.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the order tests share: the main screen of a logged-in staff, and the visible order list read as rows. */
abstract class OrderScreens extends AppTest {

    protected MainActivity openMain() {
        logIn();
        SPStaticUtils.put("Read_Protocol", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static RecyclerView visibleList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = visibleList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Each row of the visible list as its adapter draws it; the no-data row is left out. */
    protected static List<View> rows(Activity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = visibleList(activity.getWindow().getDecorView());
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

    protected static void waitForToast(String expected) {
        try {
            waitFor(() -> ShadowToast.getLatestToast() != null && expected.equals(latestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, latestToast());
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
