/*
 * The one-argument constructor binds against the window's decor view, and the two-argument one
 * against any given root. unbind clears both fields and the back listener. A second call throws
 * IllegalStateException because target is already null.
 */
package com.xy.merchant.module.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

/**
 * Binds the title and the web view and routes back to onClick. All three ids are required.
 */
public class H5BrowseActivity_ViewBinding implements Unbinder {
  private H5BrowseActivity target;

  /**
   * Kept only so that unbind can take the listener off the back icon.
   */
  private View backView;

  @UiThread
  public H5BrowseActivity_ViewBinding(H5BrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5BrowseActivity_ViewBinding(final H5BrowseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv_browse = Utils.findRequiredViewAsType(source, R.id.wv_browse, "field 'wv_browse'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounced listener stops rapid repeated taps on back from calling onClick, and so
    // finish, several times in a row.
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
    H5BrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of clearing the fields
    // again.
    this.target = null;

    target.tv_title = null;
    target.wv_browse = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
