/*
 * Fills the pv_photo field of a browse page holder with the PhotoView found in its inflated item
 * view. unbind clears the field and drops the holder reference, and it may be called only once.
 */
package com.xy.merchant.module.mine.album.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.xy.merchant.R;

public class AlbumBrowseAdapter$PhotoBrowseHolder_ViewBinding implements Unbinder {
  private AlbumBrowseAdapter.PhotoBrowseHolder target;

  public AlbumBrowseAdapter$PhotoBrowseHolder_ViewBinding(AlbumBrowseAdapter.PhotoBrowseHolder target,
                                                          View source) {
    this.target = target;

    // Fails immediately if the layout lacks pv_photo or that view is not a PhotoView.
    target.pv_photo = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pv_photo'", PhotoView.class);
  }

  @Override
  public void unbind() {
    AlbumBrowseAdapter.PhotoBrowseHolder target = this.target;
    // The target is nulled first, so a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_photo = null;
  }
}
