/*
 * Puts the product row's eleven views into the holder's fields by id. These are text views for
 * number, currency, price, stock and the no-more note, a marquee text view for the name, the cover
 * image and four buttons. Each lookup throws at construction if the id is missing from the row or
 * the view has another type, so the layout and the holder's field types must agree. unbind()
 * clears every field and the target, and a second call throws.
 */
package com.xy.merchant.module.product.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;
import com.xy.merchant.widget.MarqueeTextView;

public class ProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductHolder target;

  public ProductAdapter$ProductHolder_ViewBinding(ProductAdapter.ProductHolder target, View source) {
    this.target = target;

    target.tv_product_id = Utils.findRequiredViewAsType(source, R.id.tv_product_id, "field 'tv_product_id'", TextView.class);
    // The name is cast to MarqueeTextView, so the layout must declare that widget type at this id.
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", MarqueeTextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
    target.btn_stock = Utils.findRequiredViewAsType(source, R.id.btn_stock, "field 'btn_stock'", Button.class);
    target.btn_album = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'btn_album'", Button.class);
    target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind() fails the check above instead of
    // touching a released holder.
    this.target = null;

    target.tv_product_id = null;
    target.tv_product_name = null;
    target.iv_cover = null;
    target.tv_currency = null;
    target.tv_price = null;
    target.tv_stock = null;
    target.btn_delete = null;
    target.btn_update = null;
    target.btn_stock = null;
    target.btn_album = null;
    target.tv_no_more = null;
  }
}
