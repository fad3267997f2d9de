/*
 * Connects the merchant-editing activity to its layout. The constructor looks up each required
 * view in the source hierarchy, stores the typed views in the activity's fields, and routes clicks
 * on seven views to the activity's single onClick method. Views that have a click listener are
 * also kept in this object's own fields, so unbind can detach those listeners later. unbind nulls
 * the activity's view fields and removes the listeners; it may run only once, and a second call
 * throws.
 */
package com.xy.merchant.module.mine.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.merchant.R;
import com.xy.merchant.widget.LineEditText;

public class EditMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EditMerchantActivity target;

  private View ivLogoView;

  private View tvProvinceView;

  private View tvCityView;

  private View tvDistrictView;

  private View ivBackView;

  private View tvUploadView;

  private View btnSureView;

  @UiThread
  public EditMerchantActivity_ViewBinding(EditMerchantActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMerchantActivity_ViewBinding(final EditMerchantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent; it also fails when the view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", LineEditText.class);
    View view;
    // The view is found once and then cast, because the same instance serves both as the field
    // value and as the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onClick'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself through a post to the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick, so the activity has to tell the views apart
        // by p0's id.
        target.onClick(p0);
      }
    });
    target.et_merchant_address_detail = Utils.findRequiredViewAsType(source, R.id.et_merchant_address_detail, "field 'et_merchant_address_detail'", LineEditText.class);
    target.et_merchant_business_time = Utils.findRequiredViewAsType(source, R.id.et_merchant_business_time, "field 'et_merchant_business_time'", LineEditText.class);
    target.et_contact_phone_number = Utils.findRequiredViewAsType(source, R.id.et_contact_phone_number, "field 'et_contact_phone_number'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'onClick'");
    target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Back, upload and confirm are bound only for clicks, not to activity fields; their views are
    // kept here just so unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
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
    EditMerchantActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views of the layout.
    target.tv_title = null;
    target.et_merchant_name = null;
    target.iv_logo = null;
    target.et_merchant_address_detail = null;
    target.et_merchant_business_time = null;
    target.et_contact_phone_number = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_district = null;
    target.progress = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
