package com.xy.merchant.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.xy.merchant.R;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.merchant.SaveMerchantInfoEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mine tab: the merchant's name and logo from StaffProvider, and the entries to merchant info,
 * the merchant album and about us.
 */
public class MineAccountFragment extends BaseFragment {

    @BindView(R.id.ic_merchant_logo)
    ImageView ic_merchant_logo;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_frag_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so that changes made elsewhere show on return.
        Glide.with(this)
                .load(StaffProvider.getInst().getMerchantLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ic_merchant_logo);
        tv_merchant_name.setText(StaffProvider.getInst().getMerchantName());
    }

    @OnClick({R.id.cl_merchant_info, R.id.cl_merchant_album, R.id.cl_about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_merchant_info:
                // 商家信息
                ARouter.getInstance().build(ArouterPath.MINE_ACT_MERCHANT_EDIT).navigation();
                break;

            case R.id.cl_merchant_album:
                // 商家相册
                ARouter.getInstance().build(ArouterPath.MINE_ACT_MERCHANT_ALBUM).navigation();
                break;

            case R.id.cl_about_us:
                // 关于我们
                ARouter.getInstance().build(ArouterPath.MINE_ACTIVITY_ABOUT_US).navigation();
                break;
        }
    }

    /**
     * As on the home tab, only the logo is reloaded here. The merchant name updates on the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveMerchantInfoEvent event) {
        Glide.with(this)
                .load(StaffProvider.getInst().getMerchantLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ic_merchant_logo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
