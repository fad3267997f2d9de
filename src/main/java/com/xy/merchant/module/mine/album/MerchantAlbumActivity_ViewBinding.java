/*
 * Wires MerchantAlbumActivity's views and click handlers after its layout is set, and undoes this
 * on unbind. The constructor finds each required view under a root and stores it in the activity's
 * fields. It routes the three clickable views to the one onClick and keeps them so unbind can
 * clear their listeners.
 */
package com.xy.merchant.module.mine.album;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class MerchantAlbumActivity_ViewBinding implements Unbinder {
  private MerchantAlbumActivity target;

  private View viewMerchantAlbum;

  private View viewDishAlbum;

  private View viewBack;

  @UiThread
  public MerchantAlbumActivity_ViewBinding(MerchantAlbumActivity target) {
    // Uses the window's decor view as lookup root, so the views must be part of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantAlbumActivity_ViewBinding(final MerchantAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant_album, "field 'tv_merchant_album' and method 'onClick'");
    target.tv_merchant_album = Utils.castView(view, R.id.tv_merchant_album, "field 'tv_merchant_album'", TextView.class);
    viewMerchantAlbum = view;
    // DebouncingOnClickListener drops clicks that come right after one still being handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dish_album, "field 'tv_dish_album' and method 'onClick'");
    target.tv_dish_album = Utils.castView(view, R.id.tv_dish_album, "field 'tv_dish_album'", TextView.class);
    viewDishAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The back button has no field, only a listener, so viewBack is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAlbumActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_merchant_album = null;
    target.tv_dish_album = null;
    target.progress = null;

    // Listeners are removed so the views no longer call into the activity.
    viewMerchantAlbum.setOnClickListener(null);
    viewMerchantAlbum = null;
    viewDishAlbum.setOnClickListener(null);
    viewDishAlbum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
