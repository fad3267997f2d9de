/*
 * Stores the pager and the two type buttons in the fragment's fields and attaches six debounced
 * listeners, one per clickable view, each forwarding to the fragment. The cover and banner buttons
 * are both fields and click targets, so each is looked up once and then cast to Button. The
 * arrows, delete and close are click targets only. unbind clears the three fields, then removes
 * and drops every listener, and it throws if called a second time.
 */
package com.xy.merchant.module.product.album;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;

/**
 * ButterKnife binding created in onCreateDialog and released in onDestroyView. All six clicks go
 * to the single onClick switch.
 */
public class ProductAlbumBrowseFragment_ViewBinding implements Unbinder {
  private ProductAlbumBrowseFragment target;

  /**
   * The six views are held only so that unbind can detach their listeners; the arrows, delete and
   * close have no field in the fragment.
   */
  private View ivLeftView;

  private View ivRightView;

  private View btnSetCoverView;

  private View btnSetBannerView;

  private View btnDeleteView;

  private View ivCloseView;

  @UiThread
  public ProductAlbumBrowseFragment_ViewBinding(final ProductAlbumBrowseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, so a layout without the
    // pager fails at bind time rather than later.
    target.vp_photo = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vp_photo'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both the field and the listener. castView throws if the view with this id
    // is not a Button, and names the field in its message.
    view = Utils.findRequiredView(source, R.id.btn_set_cover, "field 'btn_set_cover' and method 'onClick'");
    target.btn_set_cover = Utils.castView(view, R.id.btn_set_cover, "field 'btn_set_cover'", Button.class);
    btnSetCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner button follows the same pattern; its visibility is later switched by the fragment
    // through this field.
    view = Utils.findRequiredView(source, R.id.btn_set_banner, "field 'btn_set_banner' and method 'onClick'");
    target.btn_set_banner = Utils.castView(view, R.id.btn_set_banner, "field 'btn_set_banner'", Button.class);
    btnSetBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    ProductAlbumBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second call stops at the check above.
    this.target = null;

    target.vp_photo = null;
    target.btn_set_cover = null;
    target.btn_set_banner = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnSetCoverView.setOnClickListener(null);
    btnSetCoverView = null;
    btnSetBannerView.setOnClickListener(null);
    btnSetBannerView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
