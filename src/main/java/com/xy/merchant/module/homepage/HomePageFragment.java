/*
 * Home tab that shows the cached staff name, merchant logo and merchant name, and handles scan,
 * logout and more taps. Scan and more taps are only posted as EventBus events for another
 * subscriber to act on. Logout opens a confirmation dialog obtained through ARouter, and its
 * confirmation arrives back as a SureToQuitEvent. That event calls the logout service with the
 * cached refresh token; on success, deleteStaffInfo clears the cache and the staff table off the
 * main thread and then sends the user to login. The fragment registers with EventBus in init and
 * unregisters in onDestroyView.
 */
package com.xy.merchant.module.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.JumpBarEvent;
import com.xy.merchant.event.ScanEvent;
import com.xy.merchant.event.merchant.SaveMerchantInfoEvent;
import com.xy.merchant.event.staff.SureToQuitEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.service.StaffService;
import com.xy.merchant.utils.ToastApp;
import com.xy.merchant.widget.statusbar.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.tv_staff_name)
    TextView tv_staff_name;
    @BindView(R.id.ic_merchant_logo)
    ImageView ic_merchant_logo;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_new_order_num)
    TextView tv_new_order_num;
    @BindView(R.id.rv_new_order)
    RecyclerView rv_new_order;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration is needed for both @Subscribe handlers below and is paired with unregister
        // in onDestroyView.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mActivity);

        rv_new_order.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than init, so a name changed on another screen shows when the
        // user comes back; the comma is appended after the name.
        tv_staff_name.setText(StaffProvider.getInst().getStaffName() + ",");

        // Glide is tied to this fragment's lifecycle and circle-crops the merchant logo before
        // showing it.
        Glide.with(this).
                load(StaffProvider.getInst().getMerchantLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ic_merchant_logo);
        tv_merchant_name.setText(StaffProvider.getInst().getMerchantName());
    }

    @OnClick({R.id.ic_scan, R.id.tv_logout, R.id.cl_more})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ic_scan) {
            // The scan screen is not opened here; the ScanEvent subscriber decides that.
            EventBus.getDefault().post(new ScanEvent());
        } else if (viewId == R.id.tv_logout) {
            // The dialog receives EventType CUSTOM_DIALOG_QUIT; the cast requires that the
            // FRAG_CUSTOM_MAIN route yields a CustomDialogFragment.
            CustomDialogFragment cf = (CustomDialogFragment) ARouter.getInstance()
                    .build(ArouterPath.FRAG_CUSTOM_MAIN)
                    .withInt("EventType", Constant.CUSTOM_DIALOG_QUIT)
                    .navigation();
            cf.show(getChildFragmentManager(), CustomDialogFragment.class.toString());
        } else if (viewId == R.id.cl_more) {
            EventBus.getDefault().post(new JumpBarEvent(2));
        }
    }

    /**
     * 登出
     */
    private void logOut() {
        // Needs a cached staff bean, since getRefresh_token is called on it directly; onFail is
        // empty, so a failed request keeps the local login data. bindToLifecycle ties the request
        // to this fragment.
        StaffService.logOut(StaffProvider.getInst().getStaffBean().getRefresh_token(),
                StaffProvider.getInst().getStaffId(),
                bindToLifecycle(),
                new OnNetSubscriber<RespBean<EmptyData>>() {
                    @Override
                    public void onSuccess(RespBean<EmptyData> data) {
                        deleteStaffInfo();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 删除员工信息
     */
    private void deleteStaffInfo() {
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // Clears the in-memory staff first and then the stored rows, both on the io thread, so
            // the next splash check also finds no staff.
            StaffProvider.getInst().setStaffBean(null);
            new StaffDaoUtils(mActivity).deleteAll();

            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs on the main thread after both deletions, so the login screen never
                        // sees stale staff data.
                        ToastApp.showToast(R.string.please_retry_login);
                        ARouter.getInstance().build(ArouterPath.MINE_ACT_LOGIN).navigation();
                        // Finishing the host activity keeps Back on the login screen from
                        // returning to the logged-out home.
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_frag_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveMerchantInfoEvent event) {
        // Only the logo is reloaded when merchant info is saved; the merchant name text updates on
        // the next onResume.
        Glide.with(this).
                load(StaffProvider.getInst().getMerchantLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ic_merchant_logo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SureToQuitEvent event) {
        // Logout starts only after this confirmation event, not directly from the tap.
        logOut();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
