/*
 * Looks up an album tile's picture and its cover marker layout by id and stores them in the
 * holder. Each lookup throws at construction if the id is missing or the view has another type.
 * unbind() clears both fields and the target, and throws on a second call.
 */
package com.xy.merchant.module.product.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class ProductAlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private ProductAlbumAdapter.AlbumHolder target;

  public ProductAlbumAdapter$AlbumHolder_ViewBinding(ProductAlbumAdapter.AlbumHolder target,
      View source) {
    this.target = target;

    target.iv_album = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'iv_album'", ImageView.class);
    target.cl_cover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'cl_cover'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ProductAlbumAdapter.AlbumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_album = null;
    target.cl_cover = null;
  }
}
