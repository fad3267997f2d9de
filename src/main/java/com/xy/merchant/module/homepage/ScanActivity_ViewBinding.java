/*
 * Binds ScanActivity's scanner view into rl_scan, searching under the window's decor view when no
 * source view is given. unbind nulls the field and may succeed only once.
 */
package com.xy.merchant.module.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.xy.merchant.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", ZXingView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_scan = null;
  }
}
