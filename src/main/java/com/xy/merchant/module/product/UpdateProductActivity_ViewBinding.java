/*
 * Connects UpdateProductActivity's six view fields and its click handler to the layout, and
 * releases them on unbind. The price type label is looked up once and serves both as a field and
 * as a click target, while the back and confirm views are only click targets. All three forward
 * clicks to onClick through ButterKnife's debouncing listener. They are kept so unbind can detach
 * those listeners.
 */
package com.xy.merchant.module.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class UpdateProductActivity_ViewBinding implements Unbinder {
  private UpdateProductActivity target;

  private View view2131231190;

  private View view2131230939;

  private View view2131230811;

  public UpdateProductActivity_ViewBinding(UpdateProductActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProductActivity_ViewBinding(final UpdateProductActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
    // A single lookup is cast to TextView for the field and reused for the listener, so the field
    // and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_price_type, "field 'tv_price_type' and method 'onClick'");
    target.tv_price_type = Utils.castView(view, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_product_price = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'et_product_price'", EditText.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProductActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so code that runs later
    // sees null instead of a detached view.
    target.tv_title = null;
    target.et_product_name = null;
    target.tv_price_type = null;
    target.et_product_price = null;
    target.et_brand = null;
    target.et_intro = null;

    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
  }
}
