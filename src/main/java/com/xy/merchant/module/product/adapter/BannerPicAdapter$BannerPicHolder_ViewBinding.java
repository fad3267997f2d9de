/*
 * Puts the banner picture row's three image views into the holder's fields by id, and later clears
 * them. The constructor looks up each view in the inflated row and throws if an id is missing or
 * the view is not an ImageView. unbind() nulls the same fields and can run only once.
 */
package com.xy.merchant.module.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class BannerPicAdapter$BannerPicHolder_ViewBinding implements Unbinder {
  private BannerPicAdapter.BannerPicHolder target;

  public BannerPicAdapter$BannerPicHolder_ViewBinding(BannerPicAdapter.BannerPicHolder target,
      View source) {
    this.target = target;

    target.iv_pic_bg = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg, "field 'iv_pic_bg'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerPicAdapter.BannerPicHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic_bg = null;
    target.iv_pic = null;
    target.iv_delete = null;
  }
}
