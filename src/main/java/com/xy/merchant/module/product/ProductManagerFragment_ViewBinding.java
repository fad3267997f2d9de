/*
 * Connects a ProductManagerFragment's refresh layout, list and search text to its fields, and
 * sends clicks on the search text and the add button to its onClick. The two clickable views are
 * kept here so unbind can detach their listeners.
 */
package com.xy.merchant.module.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xy.merchant.R;

public class ProductManagerFragment_ViewBinding implements Unbinder {
  private ProductManagerFragment target;

  private View view7f09013c;

  private View view7f090187;

  /**
   * Every view is required, so a layout without any of them fails here. The search text is both a
   * field and a debounced click source.
   */
  public ProductManagerFragment_ViewBinding(final ProductManagerFragment target, View source) {
    this.target = target;

    View view;
    target.srl_smart = Utils.findRequiredViewAsType(source, R.id.srl_smart, "field 'srl_smart'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f09013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.cl_add, "method 'onClick'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once; a second call throws. Nulling srl_smart here is why the fragment checks it
   * before finishing a refresh from a late network reply.
   */
  @Override
  public void unbind() {
    ProductManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_smart = null;
    target.rv_list = null;
    target.tv_search = null;

    view7f09013c.setOnClickListener(null);
    view7f09013c = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
