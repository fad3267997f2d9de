/*
 * Binds the order activity's title view and connects its four status radio buttons and back button
 * to the activity's handlers, then undoes all of it on unbind. The constructor looks up each view
 * in the source hierarchy and assigns the title straight into the activity. It keeps the
 * interactive views in fields so unbind can detach their listeners. Every check change on any of
 * the four radios goes to the same onRadioCheck, so the activity must tell them apart by the
 * button it receives. A second unbind throws.
 */
package com.xy.merchant.module.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class UserOrderActivity_ViewBinding implements Unbinder {
  private UserOrderActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View paidRadioView;

  private View finishedRadioView;

  private View cancelRadioView;

  private View refundRadioView;

  private View backView;

  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderActivity_ViewBinding(final UserOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout without tv_title fails here rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The cast below assumes rb_paid is a CompoundButton such as a RadioButton; any other widget
    // type throws ClassCastException. The same holds for the other three radios.
    view = Utils.findRequiredView(source, R.id.rb_paid, "method 'onRadioCheck'");
    paidRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finished, "method 'onRadioCheck'");
    finishedRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cancel, "method 'onRadioCheck'");
    cancelRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_refund, "method 'onRadioCheck'");
    refundRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderActivity target = this.target;
    // Because target is cleared here, a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    target.tv_title = null;

    ((CompoundButton) paidRadioView).setOnCheckedChangeListener(null);
    paidRadioView = null;
    ((CompoundButton) finishedRadioView).setOnCheckedChangeListener(null);
    finishedRadioView = null;
    ((CompoundButton) cancelRadioView).setOnCheckedChangeListener(null);
    cancelRadioView = null;
    ((CompoundButton) refundRadioView).setOnCheckedChangeListener(null);
    refundRadioView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
