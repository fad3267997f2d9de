/*
 * Shows a splash screen for about one second and then routes the user by whether a staff record is
 * stored locally. init starts a one-second CountDownTimer. When it finishes, checkStaffInfo reads
 * the staff table on an io thread, caches the first row in the StaffProvider singleton, and emits
 * once. A main-thread observer then opens login or the main screen, depending on whether that
 * cache is set, and finishes the splash.
 */
package com.xy.merchant.module;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.R;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.widget.statusbar.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Runs 1000 ms with 500 ms ticks; onTick is empty, so onFinish is the only effect and fires
     * once per start.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            checkStaffInfo();
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        countDownTimer.start();
    }

    private void checkStaffInfo() {
        // A value is emitted whether the query returns rows, returns nothing or throws, because
        // the exception is caught first, so the splash does not stall on a failed read.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            try {
                StaffDaoUtils dao = new StaffDaoUtils(SplashActivity.this);
                List<StaffBean> list = dao.queryAll();
                // Only the first stored row is used; a null or empty result leaves StaffProvider
                // as it was.
                if (list != null && list.size() > 0) {
                    StaffBean staff = list.get(0);
                    StaffProvider.getInst().setStaffBean(staff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Tests the singleton rather than the emitted value, so a staff bean set
                        // earlier by other code also counts as logged in.
                        if (StaffProvider.getInst().getStaffBean() == null) {
                            ARouter.getInstance().build(ArouterPath.MINE_ACT_LOGIN).navigation();
                        } else {
                            ARouter.getInstance().build(ArouterPath.ACTIVITY_MAIN).navigation();
                        }

                        // Finishing the splash after navigation keeps Back on the next screen from
                        // returning here.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Leaving the splash before the delay ends cancels the timer, so it does not navigate later.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }
}
