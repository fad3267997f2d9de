/*
 * Connects HomePageFragment's layout to its fields and its click handler. The constructor finds
 * each bound view under the source view and assigns it to the fragment, then routes clicks on
 * scan, logout and more to target.onClick through debouncing listeners. unbind reverses this by
 * clearing the fields and the listeners, and it may succeed only once.
 */
package com.xy.merchant.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View icScanView;

  private View tvLogoutView;

  private View clMoreView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.ic_merchant_logo = Utils.findRequiredViewAsType(source, R.id.ic_merchant_logo, "field 'ic_merchant_logo'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_new_order_num = Utils.findRequiredViewAsType(source, R.id.tv_new_order_num, "field 'tv_new_order_num'", TextView.class);
    target.rv_new_order = Utils.findRequiredViewAsType(source, R.id.rv_new_order, "field 'rv_new_order'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_scan, "method 'onClick'");
    icScanView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_more, "method 'onClick'");
    clMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_staff_name = null;
    target.ic_merchant_logo = null;
    target.tv_merchant_name = null;
    target.tv_new_order_num = null;
    target.rv_new_order = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    icScanView.setOnClickListener(null);
    icScanView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    clMoreView.setOnClickListener(null);
    clMoreView = null;
  }
}
