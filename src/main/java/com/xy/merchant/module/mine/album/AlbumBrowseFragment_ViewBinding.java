/*
 * Binds AlbumBrowseFragment's pager and arrow image fields to views found by id in the inflated
 * layout. It sends clicks on the two arrows, the delete button and the close button to the
 * fragment's single onClick, which branches on the view id. Each clickable view is held in a field
 * so that unbind can detach its listener and drop both the views and the target.
 */
package com.xy.merchant.module.mine.album;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class AlbumBrowseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AlbumBrowseFragment target;

  private View view7f0800e4;

  private View view7f080056;

  private View view7f0800f4;

  private View view7f0800dd;

  @UiThread
  public AlbumBrowseFragment_ViewBinding(final AlbumBrowseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is of another type, so a layout change
    // shows up at bind time.
    target.vp_photo = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vp_photo'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view7f0800e4 = view;
    // The debouncing listener drops a repeat click that arrives while one is still being handled,
    // so a double tap cannot, for example, open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete and close have no field in the fragment; they are only looked up to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f0800dd = view;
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
    AlbumBrowseFragment target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_photo = null;
    target.iv_left = null;
    target.iv_right = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
