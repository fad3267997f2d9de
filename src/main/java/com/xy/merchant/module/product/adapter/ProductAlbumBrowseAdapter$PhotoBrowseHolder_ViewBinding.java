/*
 * Looks up the browse page's PhotoView by id and stores it in the holder, throwing at construction
 * if the view is missing or of another type. unbind() clears the field and the target, and throws
 * if called twice.
 */
package com.xy.merchant.module.product.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.xy.merchant.R;

public class ProductAlbumBrowseAdapter$PhotoBrowseHolder_ViewBinding implements Unbinder {
  private ProductAlbumBrowseAdapter.PhotoBrowseHolder target;

  public ProductAlbumBrowseAdapter$PhotoBrowseHolder_ViewBinding(
      ProductAlbumBrowseAdapter.PhotoBrowseHolder target, View source) {
    this.target = target;

    target.pv_photo = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pv_photo'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ProductAlbumBrowseAdapter.PhotoBrowseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_photo = null;
  }
}
