/*
 * Binds AlbumFragment's grid field to the layout's RecyclerView; unbind sets it back to null, and
 * calling unbind a second time throws.
 */
package com.xy.merchant.module.mine.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.merchant.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_album = null;
  }
}
