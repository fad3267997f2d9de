/*
 * Attaches a checked-change listener to each of the four radio buttons on the order manager
 * screen, forwarding every change to onRadioCheck with the button and its new state. The views are
 * held only in this object's fields, since the fragment binds no view fields. unbind detaches the
 * four listeners and can run only once.
 */
package com.xy.merchant.module.order;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
  private OrderManagerFragment target;

  private View rbPaidView;

  private View rbFinishedView;

  private View rbCancelView;

  private View rbRefundView;

  @UiThread
  public OrderManagerFragment_ViewBinding(final OrderManagerFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent; the description names the method the
    // view is bound for.
    view = Utils.findRequiredView(source, R.id.rb_paid, "method 'onRadioCheck'");
    // The cast to CompoundButton below fails with ClassCastException if the layout uses another
    // view type for this id.
    rbPaidView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires both for the button being checked and for the one being unchecked; onRadioCheck
        // filters on p1.
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finished, "method 'onRadioCheck'");
    rbFinishedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cancel, "method 'onRadioCheck'");
    rbCancelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_refund, "method 'onRadioCheck'");
    rbRefundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the listeners below removes the links from the buttons back to the fragment.
    target = null;

    ((CompoundButton) rbPaidView).setOnCheckedChangeListener(null);
    rbPaidView = null;
    ((CompoundButton) rbFinishedView).setOnCheckedChangeListener(null);
    rbFinishedView = null;
    ((CompoundButton) rbCancelView).setOnCheckedChangeListener(null);
    rbCancelView = null;
    ((CompoundButton) rbRefundView).setOnCheckedChangeListener(null);
    rbRefundView = null;
  }
}
