/*
 * Connects AddProductActivity's fields and click handling to its layout. The constructor looks up
 * each required view under the source view and assigns it to the activity's field. It also gives
 * the six clickable views a debouncing listener that forwards to the activity's onClick. unbind
 * undoes all of this once.
 */
package com.xy.merchant.module.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the bindings as already cleared.
   */
  private AddProductActivity target;

  /**
   * The view7f fields keep each clickable view so that unbind can remove its listener, including
   * views that have no field in the activity.
   */
  private View view7f0801d6;

  private View view7f0800e0;

  private View view7f0800db;

  private View view7f0801ee;

  private View view7f0801e1;

  private View view7f08005b;

  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the view is missing or
    // has the wrong type, so a layout without one of these ids cannot be bound.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
    // tv_price_type is both a field and a click target, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_price_type, "field 'tv_price_type' and method 'onClick'");
    target.tv_price_type = Utils.castView(view, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    view7f0801d6 = view;
    // The debouncing listener ignores a click that follows another one too closely, so a double
    // tap on submit does not start two creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_product_price = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'et_product_price'", EditText.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.rv_banner_pic = Utils.findRequiredViewAsType(source, R.id.rv_banner_pic, "field 'rv_banner_pic'", RecyclerView.class);
    // iv_back, tv_upload, tv_retry_upload and btn_sure only receive clicks and are not stored in
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry_upload, "method 'onClick'");
    view7f0801e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_product_name = null;
    target.tv_price_type = null;
    target.et_product_price = null;
    target.et_brand = null;
    target.iv_cover = null;
    target.et_intro = null;
    target.rv_banner_pic = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
  }
}
