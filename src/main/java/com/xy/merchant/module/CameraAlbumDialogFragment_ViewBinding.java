/*
 * Connects the three tappable views of CameraAlbumDialogFragment to its single onClick handler and
 * disconnects them in unbind. The constructor finds each view in the inflated sheet, failing if
 * one is absent, and routes its taps through a debouncing listener. unbind clears the target and
 * every listener, and it may run only once.
 */
package com.xy.merchant.module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class CameraAlbumDialogFragment_ViewBinding implements Unbinder {
  private CameraAlbumDialogFragment target;

  private View view2131231149;

  private View view2131231142;

  private View view2131231150;

  @UiThread
  public CameraAlbumDialogFragment_ViewBinding(final CameraAlbumDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source. The string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    view2131231149 = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
  }
}
