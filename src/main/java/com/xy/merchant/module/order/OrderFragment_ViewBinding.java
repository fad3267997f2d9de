/*
 * Finds the refresh layout and the list in the fragment's root view and stores them in the
 * fragment's fields; unbind nulls them again and throws if it is called a second time.
 */
package com.xy.merchant.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xy.merchant.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from source or the view found has
    // another type.
    target.srl_smart = Utils.findRequiredViewAsType(source, R.id.srl_smart, "field 'srl_smart'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_smart = null;
    target.rv_list = null;
  }
}
