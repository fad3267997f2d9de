/*
 * Hosts four order lists, one per order type, in a single container and switches between them with
 * four radio buttons. init builds each list through the ARouter route with its own OrderType
 * argument and adds all of them to the child fragment manager with the first one shown.
 * onRadioCheck then shows the list whose index matches the checked button and hides the rest.
 */
package com.xy.merchant.module.order;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import butterknife.OnCheckedChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.xy.merchant.R;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseFragment;
import com.xy.merchant.widget.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment {

    /**
     * The order of this list is the index used by onRadioCheck: paid, finished, cancelled,
     * refunded.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(mActivity);

        // navigation() returns the Fragment registered for the route, with the argument attached;
        // the cast fails if the route does not resolve to a Fragment.
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_LIST)
                        .withInt("OrderType", Constant.EXCHANGE_PAID)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_LIST)
                        .withInt("OrderType", Constant.EXCHANGE_FINISH)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_LIST)
                        .withInt("OrderType", Constant.EXCHANGE_CANCEL)
                        .navigation()
        );
        fragments.add(
                (Fragment) ARouter.getInstance()
                        .build(ArouterPath.ORDER_FRAG_LIST)
                        .withInt("OrderType", Constant.EXCHANGE_REFUND)
                        .navigation()
        );

        // Adds all four fragments at once and shows index 0, so the paid list is visible first.
        FragmentUtils.add(getChildFragmentManager(), fragments, R.id.fl_order_main, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_frag_main;
    }

    @OnCheckedChanged({R.id.rb_paid, R.id.rb_finished, R.id.rb_cancel, R.id.rb_refund})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_paid:
                // Switching buttons also calls this for the button being unchecked; that call is
                // skipped, or it would show the list being left.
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
