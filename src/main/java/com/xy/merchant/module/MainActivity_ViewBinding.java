/*
 * Binds MainActivity's eight tab icon and label views and its four tab containers, and routes each
 * container's taps through a debouncing listener to onClick. unbind clears every field and
 * listener and may run only once. The one-argument constructor binds against the window's decor
 * view, so the activity's content must already be set.
 */
package com.xy.merchant.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230840;

  private View view2131230849;

  private View view2131230846;

  private View view2131230843;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so id lookups reach the layout that setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // any tab view fails at bind time rather than later.
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_merchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    // All four containers share one onClick. The clicked view's id is what the handler switches
    // on.
    view = Utils.findRequiredView(source, R.id.cl_homepage, "method 'onClick'");
    view2131230840 = view;
    // Taps that arrive before the debouncing listener re-enables itself on the main thread are
    // dropped, so a fast double tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_product_manager, "method 'onClick'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_order_manager, "method 'onClick'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_mine, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can be cleared after this.target is nulled. A
    // second unbind throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the tab views are null in the activity, so switchFrag must not run on an unbound
    // activity.
    target.iv_merchant = null;
    target.tv_merchant = null;
    target.iv_product = null;
    target.tv_product = null;
    target.iv_order = null;
    target.tv_order = null;
    target.iv_mine = null;
    target.tv_mine = null;

    // Removing the listeners stops the containers from calling back into the released activity.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
