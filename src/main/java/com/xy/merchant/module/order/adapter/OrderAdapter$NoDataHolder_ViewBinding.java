/*
 * Assigns the no-data row's text view into its holder and nulls it on unbind. The lookup throws if
 * the row view lacks tv_no_data or if that view is not a TextView. Calling unbind a second time
 * throws IllegalStateException, because target is cleared on the first call.
 */
package com.xy.merchant.module.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class OrderAdapter$NoDataHolder_ViewBinding implements Unbinder {
  private OrderAdapter.NoDataHolder target;

  @UiThread
  public OrderAdapter$NoDataHolder_ViewBinding(OrderAdapter.NoDataHolder target, View source) {
    this.target = target;

    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.NoDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
  }
}
