/*
 * Sets the fragment's logo and name views from the given root. Each of the three entry rows gets a
 * debounced listener that calls MineAccountFragment.onClick, which picks the screen to open by
 * view id. There is only the two-argument constructor, so the caller must supply the fragment's
 * inflated root view. unbind reverses every step, and it may run only once.
 */
package com.xy.merchant.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

/**
 * Binds the merchant's logo and name and routes the three entries to onClick. Every id is
 * required in the layout.
 */
public class MineAccountFragment_ViewBinding implements Unbinder {
  private MineAccountFragment target;

  /**
   * The three row views are stored only so that unbind can remove their listeners; the fragment
   * has no field for them.
   */
  private View clMerchantInfoView;

  private View clMerchantAlbumView;

  private View clAboutUsView;

  @UiThread
  public MineAccountFragment_ViewBinding(final MineAccountFragment target, View source) {
    this.target = target;

    // The view variable is reused for each row, so each row is saved to its own field before the
    // next lookup overwrites it.
    View view;
    target.ic_merchant_logo = Utils.findRequiredViewAsType(source, R.id.ic_merchant_logo, "field 'ic_merchant_logo'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_merchant_info, "method 'onClick'");
    clMerchantInfoView = view;
    // Debouncing stops a quick double tap from calling onClick, and so ARouter navigation, twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_merchant_album, "method 'onClick'");
    clMerchantAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about_us, "method 'onClick'");
    clAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_merchant_logo = null;
    target.tv_merchant_name = null;

    clMerchantInfoView.setOnClickListener(null);
    clMerchantInfoView = null;
    clMerchantAlbumView.setOnClickListener(null);
    clMerchantAlbumView = null;
    clAboutUsView.setOnClickListener(null);
    clAboutUsView = null;
  }
}
