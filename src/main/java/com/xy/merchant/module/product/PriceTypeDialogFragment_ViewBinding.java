/*
 * Connects a PriceTypeDialogFragment's coin and score buttons to its fields and sends their clicks
 * to its onClick. Both views are also kept here so unbind can remove their listeners.
 */
package com.xy.merchant.module.product;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class PriceTypeDialogFragment_ViewBinding implements Unbinder {
  private PriceTypeDialogFragment target;

  private View view7f090139;

  private View view7f090149;

  /**
   * Both buttons are required, so a layout without either fails here instead of leaving a null
   * field. Each click listener is debounced.
   */
  public PriceTypeDialogFragment_ViewBinding(final PriceTypeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_coin, "field 'btn_coin' and method 'onClick'");
    target.btn_coin = Utils.castView(view, R.id.btn_coin, "field 'btn_coin'", Button.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score, "field 'btn_score' and method 'onClick'");
    target.btn_score = Utils.castView(view, R.id.btn_score, "field 'btn_score'", Button.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once; the second call throws because target is already null. It clears the
   * fragment's button fields and detaches both listeners.
   */
  @Override
  public void unbind() {
    PriceTypeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_coin = null;
    target.btn_score = null;

    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
