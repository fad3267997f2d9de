/*
 * Bottom sheet that offers camera, album or cancel. onCreateDialog inflates the sheet, binds the
 * click handler, fixes its height, clears the sheet background and keeps its behavior. onStart
 * then uses that behavior to expand the sheet. Tapping camera or album posts a CameraAlbumEvent on
 * the default EventBus, true for camera and false for album. Every tap, cancel included, dismisses
 * the sheet.
 */
package com.xy.merchant.module;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.event.CameraAlbumEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 相机/相册选择弹窗
 */
public class CameraAlbumDialogFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;

    private Unbinder unbinder;

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflating with no parent yields no layout params from the XML, so they are set by hand
        // below. The 520 height is in pixels, so its physical size changes with screen density.
        View inflate = View.inflate(getContext(), R.layout.mine_frag_bottom_camera_album, null);
        unbinder = ButterKnife.bind(this, inflate);
        ARouter.getInstance().inject(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                520);
        inflate.setLayoutParams(layoutParams);
        dialog.setContentView(inflate);
        // setContentView wraps the view in the sheet container, so the behavior can only be read
        // from the parent after that call.
        mBehavior = BottomSheetBehavior.from((View) inflate.getParent());

        Window window = dialog.getWindow();
        // design_bottom_sheet is the library's sheet container. Making it transparent lets the
        // inflated layout's own background show instead of the default one.
        FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which runs before onStart. Forcing the expanded
        // state shows the whole sheet at once.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick({R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // 打开相机
                EventBus.getDefault().post(new CameraAlbumEvent(true));
                break;

            case R.id.tv_album:
                // 打开相册
                EventBus.getDefault().post(new CameraAlbumEvent(false));
                break;
        }
        // Cancel matches no case, so it only dismisses.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
