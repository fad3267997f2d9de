/*
 * Assigns the eight views of an order row, five TextViews and three Buttons, into an OrderHolder,
 * and nulls all eight on unbind. Each lookup throws if its id is missing or the view has a
 * different type, so the row layout must contain every one of them. unbind clears target first, so
 * a second call throws instead of running again.
 */
package com.xy.merchant.module.order.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderHolder target;

  @UiThread
  public OrderAdapter$OrderHolder_ViewBinding(OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_date_time = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    target.tv_order_obj_name = Utils.findRequiredViewAsType(source, R.id.tv_order_obj_name, "field 'tv_order_obj_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The adapter shows or hides these three action buttons according to each order's status; each
    // must be a Button, not just any view.
    target.btn_verification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'btn_verification'", Button.class);
    target.btn_verification_refund = Utils.findRequiredViewAsType(source, R.id.btn_verification_refund, "field 'btn_verification_refund'", Button.class);
    target.btn_refund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btn_refund'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_id = null;
    target.tv_date_time = null;
    target.tv_order_obj_name = null;
    target.tv_price = null;
    target.tv_status = null;
    target.btn_verification = null;
    target.btn_verification_refund = null;
    target.btn_refund = null;
  }
}
