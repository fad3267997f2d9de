/*
 * Connects the activity's tv_title, rv_album and progress fields to views in its layout by id, and
 * routes back-button clicks to its onClick through a debouncing listener. The single-argument
 * constructor uses the window's decor view as the root. Each lookup is required and fails with the
 * quoted field or method name if the id is missing. unbind clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.xy.merchant.module.product.album;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class ProductAlbumActivity_ViewBinding implements Unbinder {
  private ProductAlbumActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the back button.
   */
  private View view7f0800db;

  public ProductAlbumActivity_ViewBinding(ProductAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductAlbumActivity_ViewBinding(final ProductAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_album = null;
    target.progress = null;

    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
  }
}
