/*
 * Bottom-sheet confirmation whose text and confirm action depend on eventType, which is injected
 * from the "EventType" argument. onCreateDialog inflates and binds the sheet, injects the
 * argument, fixes the height and clears the sheet background. onStart expands the sheet and fills
 * in the text. Confirming runs the action for the type: for CUSTOM_DIALOG_QUIT it posts
 * SureToQuitEvent on the default EventBus. Both buttons dismiss.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.event.staff.SureToQuitEvent;
import com.xy.merchant.global.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 自定义弹窗
 */
public class CustomDialogFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;

    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Read from the "EventType" argument by ARouter injection. CUSTOM_DIALOG_QUIT selects the quit-account
     * confirmation. Any other value shows empty text and posts nothing on confirm.
     */
    @Autowired(name = "EventType")
    int eventType;

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View inflate = View.inflate(getContext(), R.layout.custom_frag_bottom, null);
        // Binding and injection both happen here, so tv_content and eventType are ready before
        // onStart reads them.
        unbinder = ButterKnife.bind(this, inflate);
        // Injection reads the arguments, so the fragment must be given arguments before it is
        // shown.
        ARouter.getInstance().inject(this);

        // The height of 600 is in pixels, as the layout was inflated without a parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600);
        inflate.setLayoutParams(layoutParams);
        dialog.setContentView(inflate);
        // The behavior belongs to the container that setContentView wrapped the view in, so it is
        // read only after that call.
        mBehavior = BottomSheetBehavior.from((View) inflate.getParent());

        Window window = dialog.getWindow();
        FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // init runs on every onStart. The text depends only on eventType, so repeated runs set the
        // same text.
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        switch (eventType) {
            case Constant.CUSTOM_DIALOG_QUIT:
                // 确认退出提示
                tv_content.setText(R.string.are_you_sure_to_quit_account);
                break;

            default:
                // Any type without its own case gets empty text, for example 0 when the argument
                // was missing.
                tv_content.setText("");
                break;
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // 处理点击事件
                handleEventType();
                break;
        }
        // Cancel skips the action and only dismisses.
        dismiss();
    }

    /**
     * 处理点击事件
     */
    private void handleEventType() {
        // The cases here mirror those in init. A type given text there but no case here will only
        // dismiss when confirmed.
        switch (eventType) {
            case Constant.CUSTOM_DIALOG_QUIT:
                // 确认退出
                EventBus.getDefault().post(new SureToQuitEvent());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
