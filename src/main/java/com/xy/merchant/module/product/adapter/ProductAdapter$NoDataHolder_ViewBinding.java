/*
 * Looks up the no-data row's text view by id and stores it in the holder, throwing at construction
 * if the view is missing or not a TextView. unbind() clears the field and the target reference,
 * and throws if called a second time.
 */
package com.xy.merchant.module.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class ProductAdapter$NoDataHolder_ViewBinding implements Unbinder {
  private ProductAdapter.NoDataHolder target;

  public ProductAdapter$NoDataHolder_ViewBinding(ProductAdapter.NoDataHolder target, View source) {
    this.target = target;

    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.NoDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
  }
}
