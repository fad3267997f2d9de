/*
 * Finds the two LineEditText fields in the given root and stores them in the activity. It also
 * attaches a debounced listener to the login button that calls the activity's onClick. The
 * one-argument constructor uses the window's decor view as root. unbind clears the fields and the
 * listener, and throws IllegalStateException if called twice.
 */
package com.xy.merchant.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;
import com.xy.merchant.widget.LineEditText;

/**
 * Binds the two login fields and routes the login button to onClick. All three ids are required.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can detach the login button's listener.
   */
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", LineEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // Debouncing keeps a quick double tap from sending two login requests back to back.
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so a repeated unbind fails at the check above.
    this.target = null;

    target.et_account = null;
    target.et_password = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
