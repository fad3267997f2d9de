/*
 * Bottom-sheet dialog that lets the user pick between coin and score as a price type.
 * onCreateDialog inflates the layout, binds the two buttons, and fills priceType from the fragment
 * arguments through ARouter. It also fixes the sheet's height and keeps its BottomSheetBehavior.
 * onStart expands the sheet and highlights the button that matches priceType. A tap posts a
 * ChoosePriceTypeEvent on the default EventBus with the chosen type and closes the dialog.
 */
package com.xy.merchant.module.product;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.event.product.ChoosePriceTypeEvent;
import com.xy.merchant.global.Constant;

import org.greenrobot.eventbus.EventBus;

public class PriceTypeDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.btn_coin)
    Button btn_coin;
    @BindView(R.id.btn_score)
    Button btn_score;
    /**
     * Filled by ARouter.inject in onCreateDialog from the "PriceType" argument, so it is ready
     * before onStart reads it.
     */
    @Autowired(name = "PriceType")
    int priceType;

    /**
     * Set in onCreateDialog and used in onStart, which relies on the dialog being created before
     * the fragment starts.
     */
    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.product_frag_bottom_price_type, null);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        // The height is given in pixels, so the sheet is 600 px tall whatever the screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        dialog.setContentView(view);
        // After setContentView the content view's parent is the bottom-sheet container, and the
        // behavior controlling expansion is attached to that container.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The chosen type gets the blue filled background and white text, the other the grey
        // outline and grey text. Any value other than the two types leaves both buttons as the
        // layout draws them.
        switch (priceType) {
            case Constant.TYPE_COIN:
                btn_coin.setBackgroundResource(R.drawable.shape_corner_blue_bg);
                btn_coin.setTextColor(Color.WHITE);
                btn_score.setBackgroundResource(R.drawable.shape_corner_grey_line);
                btn_score.setTextColor(ColorUtils.getColor(R.color.FFB3B3B3));
                break;
            case Constant.TYPE_SCORE:
                btn_score.setBackgroundResource(R.drawable.shape_corner_blue_bg);
                btn_score.setTextColor(Color.WHITE);
                btn_coin.setBackgroundResource(R.drawable.shape_corner_grey_line);
                btn_coin.setTextColor(ColorUtils.getColor(R.color.FFB3B3B3));
                break;
        }
    }

    /**
     * The choice goes out as an event rather than a return value, so any registered subscriber
     * receives it. The dialog closes after either button.
     */
    @OnClick({R.id.btn_coin, R.id.btn_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_coin:
                EventBus.getDefault().post(new ChoosePriceTypeEvent(Constant.TYPE_COIN));
                break;
            case R.id.btn_score:
                EventBus.getDefault().post(new ChoosePriceTypeEvent(Constant.TYPE_SCORE));
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if the dialog view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
