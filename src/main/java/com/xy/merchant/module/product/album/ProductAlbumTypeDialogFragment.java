/*
 * Bottom sheet that asks which kind of product picture to upload, cover or banner, for a picture
 * source given by the IsCamera argument. onCreateDialog inflates and binds the layout, reads the
 * argument through ARouter, sizes the content and makes the sheet's frame transparent; onStart
 * then expands it. A choice posts a ProductAlbumTypeEvent that carries the kind and the source
 * flag, and the subscriber acts on it.
 */
package com.xy.merchant.module.product.album;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.event.product.ProductAlbumTypeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 上传商品图片时选择封面图或佣金图
 */
public class ProductAlbumTypeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Taken from the sheet container in onCreateDialog and used in onStart, so it is non-null only
     * once the dialog has been created.
     */
    private BottomSheetBehavior mBehavior;

    private Unbinder unbinder;

    /**
     * Read from the "IsCamera" argument: whether the picture then comes from the camera or the
     * album. It is passed on unchanged in the event.
     */
    @Autowired(name = "IsCamera")
    boolean isCamera;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.product_frag_bottom_album_type, null);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind and before any click can read isCamera; the injection requires the
        // fragment to have an arguments bundle.
        ARouter.getInstance().inject(this);
        // Width fills the sheet and height is a fixed 520 pixels, as in the camera/album sheet.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 520));
        dialog.setContentView(view);
        // The parent of the content view is the sheet container, which exists only after
        // setContentView has run, hence this order.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on each start so that the sheet opens fully expanded rather than in its default
        // state.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick({R.id.tv_cover, R.id.tv_banner, R.id.tv_cancel})
    public void onClick(View v) {
        // Cancel posts nothing, and every button dismisses the sheet.
        switch (v.getId()) {
            case R.id.tv_cover:
                // 上传封面图
                EventBus.getDefault().post(new ProductAlbumTypeEvent(true, isCamera));
                break;

            case R.id.tv_banner:
                // 上传佣金图
                EventBus.getDefault().post(new ProductAlbumTypeEvent(false, isCamera));
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateDialog; the check covers a view torn down before that
        // ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
