/*
 * Connects the stock-editing screen's views to an EditStockActivity and clears that connection
 * again. The constructor looks up the title, product name, stock input, confirm button and back
 * button in the given root view. It stores the first four on the activity and keeps the input and
 * both buttons in private fields. Text changes in the input go to the activity's afterTextChanged.
 * Clicks on the confirm and back buttons both go to its onClick. unbind reverses all of this and
 * may run only once.
 */
package com.xy.merchant.module.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class EditStockActivity_ViewBinding implements Unbinder {
  private EditStockActivity target;

  private View view7f09022e;

  private TextWatcher view7f09022eTextWatcher;

  private View view7f090136;

  private View view7f090180;

  /**
   * With no root view given, the activity window's decor view is searched, so the activity's
   * content must already be set.
   */
  public EditStockActivity_ViewBinding(EditStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditStockActivity_ViewBinding(final EditStockActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    // The view is looked up once, then cast for the field and kept in view7f09022e so unbind can
    // remove the same watcher from it.
    view = Utils.findRequiredView(source, R.id.et_stock, "field 'et_stock' and method 'afterTextChanged'");
    target.et_stock = Utils.castView(view, R.id.et_stock, "field 'et_stock'", EditText.class);
    view7f09022e = view;
    // Only afterTextChanged is forwarded, so the activity sees each finished edit of the input.
    view7f09022eTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09022eTextWatcher);
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // fast double tap on confirm reaches onClick once.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field on the activity, so view7f090180 is the only reference to it
    // and is what unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of touching nulled fields.
    this.target = null;

    target.tv_title = null;
    target.tv_product_name = null;
    target.et_stock = null;
    target.btn_sure = null;

    ((TextView) view7f09022e).removeTextChangedListener(view7f09022eTextWatcher);
    view7f09022eTextWatcher = null;
    view7f09022e = null;
    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous classes that capture it.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
  }
}
