/*
 * Attaches debounced listeners to the cover, banner and cancel views, all forwarding to
 * ProductAlbumTypeDialogFragment.onClick, which branches on the view id. No view is stored in the
 * fragment, which declares no BindView fields. The three views are kept here only for unbind.
 */
package com.xy.merchant.module.product.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

/**
 * Routes the cover, banner and cancel buttons to onClick. Each id is required.
 */
public class ProductAlbumTypeDialogFragment_ViewBinding implements Unbinder {
  private ProductAlbumTypeDialogFragment target;

  private View tvCoverView;

  private View tvBannerView;

  private View tvCancelView;

  /**
   * The caller passes the inflated sheet content as source. A missing id throws from
   * findRequiredView, naming onClick in its message.
   */
  @UiThread
  public ProductAlbumTypeDialogFragment_ViewBinding(final ProductAlbumTypeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'onClick'");
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banner, "method 'onClick'");
    tvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    // Unlike the other bindings, target is checked straight from the field. Nulling it makes a
    // second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    tvBannerView.setOnClickListener(null);
    tvBannerView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
