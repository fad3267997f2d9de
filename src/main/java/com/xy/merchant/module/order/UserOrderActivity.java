/*
 * Shows one user's orders in four lists, one per order type, stacked in one container and switched
 * by four radio buttons. init builds each list from the user-list route with the same UserId and
 * its own OrderType, then adds them with the first one shown. onRadioCheck shows the list at the
 * index of the checked button, and the back button closes the screen.
 */
package com.xy.merchant.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.xy.merchant.R;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Must hold the injected value before init runs, because init copies it into each list's
     * arguments.
     */
    @Autowired(name = "UserId")
    long userId;

    /**
     * The index order matches onRadioCheck: paid, finished, cancelled, refunded.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_act_user_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_title.setText(R.string.user_order_manager);
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_USER_LIST)
                        .withLong("UserId", userId)
                        .withInt("OrderType", Constant.EXCHANGE_PAID)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_USER_LIST)
                        .withLong("UserId", userId)
                        .withInt("OrderType", Constant.EXCHANGE_FINISH)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_USER_LIST)
                        .withLong("UserId", userId)
                        .withInt("OrderType", Constant.EXCHANGE_CANCEL)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_USER_LIST)
                        .withLong("UserId", userId)
                        .withInt("OrderType", Constant.EXCHANGE_REFUND)
                        .navigation()
        );

        // Adds all four at once with index 0 visible, so the paid list appears first.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_order_main, 0);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only iv_back is bound to this handler, so a click here closes the activity.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @OnCheckedChanged({R.id.rb_paid, R.id.rb_finished, R.id.rb_cancel, R.id.rb_refund})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_paid:
                // Both the newly checked and the newly unchecked button report here; only the
                // checked one switches the list, to the index set by the order of fragments.
                if (isChecked) {
                    FragmentUtils.showHide(0, fragments);
                }
                break;
            case R.id.rb_finished:
                if (isChecked) {
                    FragmentUtils.showHide(1, fragments);
                }
                break;
            case R.id.rb_cancel:
                if (isChecked) {
                    FragmentUtils.showHide(2, fragments);
                }
                break;
            case R.id.rb_refund:
                if (isChecked) {
                    FragmentUtils.showHide(3, fragments);
                }
                break;
        }
    }
}
