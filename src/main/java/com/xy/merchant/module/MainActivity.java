/*
 * Main screen that hosts four module fragments behind a bottom tab bar. init registers with
 * EventBus, checks camera and storage permissions, loads area data, builds the fragments through
 * ARouter and shows the first one. It also shows the protocol dialog until that has been accepted.
 * Handlers for EventBus events switch tabs, start QR scanning through the permission check, save a
 * refreshed access token, and log out. onResume posts a logout when no staff id is loaded.
 * needsPermission serves both start-up and scanning, told apart by isScan. A first back press only
 * warns, and the warning re-arms after two seconds through QuitHandler.
 */
package com.xy.merchant.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.AccessTokenEvent;
import com.xy.merchant.event.JumpBarEvent;
import com.xy.merchant.event.RetryLoginEvent;
import com.xy.merchant.event.ScanEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.utils.AreaUtils;
import com.xy.merchant.widget.dialog.ProtocolDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * @Description: 主要功能模块的Activity
 */
public class MainActivity extends BaseActivity {

    /**
     * Icon and label pairs for the four tabs, swapped between the on and off styles by switchFrag.
     */
    @BindView(R.id.iv_merchant)
    ImageView iv_merchant;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    // 当前Fragment位置
    private int fragPos = 0;
    // 是否打开二维码扫描
    private boolean isScan = false;
    // fragment的list
    private List<Fragment> fragments = new ArrayList<>();
    // 退出计时handler
    private QuitHandler quitHandler = new QuitHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered only here and unregistered in onStop only when finishing or changing
        // configuration, so each instance registers once.
        EventBus.getDefault().register(this);
        // 检查权限
        MainActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
        // 解析行政区域数据
        AreaUtils.analysisArea();
        // 添加模块Fragment
        fragments.add((Fragment) ARouter.getInstance()
                .build(ArouterPath.HOMEPAGE_FRAG_MAIN).navigation());
        fragments.add((Fragment) ARouter.getInstance()
                .build(ArouterPath.PRODUCT_FRAG_MAIN).navigation());
        fragments.add((Fragment) ARouter.getInstance()
                .build(ArouterPath.ORDER_FRAG_MAIN).navigation());
        fragments.add((Fragment) ARouter.getInstance()
                .build(ArouterPath.MINE_FRAG_MAIN).navigation());
        // The list order fixes the tab positions 0 to 3 that switchFrag uses. Index 0 is shown,
        // which matches fragPos starting at 0.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_main, 0);
        // 默认显示协议弹窗
        if (!SPStaticUtils.getBoolean(Constant.READ_PROTOCOL)) {
            // 未同意显示
            new ProtocolDialog(this).show();
        }
    }

    /**
     * 数据刷新
     */
    @Override
    protected void onResume() {
        // A staff id of 0 counts as not logged in. The posted RetryLoginEvent reaches this
        // activity's own handler, which clears the data and opens the login page.
        super.onResume();
        // 判断商家是否为空
        if (StaffProvider.getInst().getStaffId() == 0) {
            // 用户信息为空
            EventBus.getDefault().post(new RetryLoginEvent());
        }
    }

    @OnClick({R.id.cl_homepage, R.id.cl_product_manager, R.id.cl_order_manager, R.id.cl_mine})
    public void onClick(View v) {
        // Each tab container maps to a fragment index, in the same order the fragments were added.
        switch (v.getId()) {
            case R.id.cl_homepage:
                // 首页主要功能
                switchFrag(0);
                break;

            case R.id.cl_product_manager:
                // 商品管理
                switchFrag(1);
                break;

            case R.id.cl_order_manager:
                // 订单管理
                switchFrag(2);
                break;

            case R.id.cl_mine:
                // 我的
                switchFrag(3);
                break;

            default:
                break;
        }
    }

    /**
     * 切换底部Bar
     */
    private void switchFrag(int pos) {
        // Tapping the tab that is already current does nothing. Otherwise the old tab gets its off
        // icon and color and the new tab its on icon and color. Then fragPos is updated and the
        // fragment at that index is shown. Example: moving from 0 to 2 turns the home tab off,
        // turns the order tab on, and shows fragments[2].
        if (fragPos != pos) {
            switch (fragPos) {
                case 0:
                    // 首页主要功能
                    iv_merchant.setImageResource(R.mipmap.icon_homepage_off);
                    tv_merchant.setTextColor(ColorUtils.getColor(R.color.FFBFBFBF));
                    break;

                case 1:
                    // 商品管理
                    iv_product.setImageResource(R.mipmap.icon_product_manager_off);
                    tv_product.setTextColor(ColorUtils.getColor(R.color.FFBFBFBF));
                    break;

                case 2:
                    // 订单管理
                    iv_order.setImageResource(R.mipmap.icon_order_manager_off);
                    tv_order.setTextColor(ColorUtils.getColor(R.color.FFBFBFBF));
                    break;

                case 3:
                    // 我的
                    iv_mine.setImageResource(R.mipmap.icon_mine_off);
                    tv_mine.setTextColor(ColorUtils.getColor(R.color.FFBFBFBF));
                    break;

                default:
                    break;
            }

            switch (pos) {
                case 0:
                    // 首页主要功能
                    iv_merchant.setImageResource(R.mipmap.icon_homepage_on);
                    tv_merchant.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    break;

                case 1:
                    // 商品管理
                    iv_product.setImageResource(R.mipmap.icon_product_manager_on);
                    tv_product.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    break;

                case 2:
                    // 订单管理
                    iv_order.setImageResource(R.mipmap.icon_order_manager_on);
                    tv_order.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    break;

                case 3:
                    // 我的
                    iv_mine.setImageResource(R.mipmap.icon_mine_on);
                    tv_mine.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    break;

                default:
                    break;
            }

            // 切换Fragment
            fragPos = pos;
            // fragPos must be updated first, because it is the index that showHide reveals while
            // the rest are hidden.
            FragmentUtils.showHide(fragPos, fragments);
        }
    }

    /**
     * 检查权限
     */
    @NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void needsPermission() {
        // Only the ScanEvent handler sets isScan. So a grant that follows a scan request opens the
        // scanner, and the start-up check sets up crash logging instead. Resetting the flag before
        // navigating makes later checks take the crash path again.
        if (isScan) {
            isScan = false;
            // 打开扫描二维码的功能
            ARouter.getInstance().build(ArouterPath.HOMEPAGE_ACT_SCAN_QR).navigation(this, 1000);
        } else {
            // 自定义crash处理
            CrashUtils.init(PathUtils.getExternalStoragePath() + "/crash/xmerchants/", crashInfo -> {

            });
        }
    }

    /**
     * 检查权限结果反馈
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher turns the grant result into a call to needsPermission, onPermissionDenied
        // or onNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 被拒绝的权限
     */
    @OnPermissionDenied(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDenied() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    @OnNeverAskAgain(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNeverAskAgain() {
        // Runs when the system will no longer prompt. It shows the same toast as a plain denial.
        ToastUtils.showShort(R.string.have_no_permission);
    }

    /**
     * 重写按键事件，处理重复按下
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Constant.isBackFlag is shared static state, and true means the next back release only
        // warns. That release consumes the key, clears the flag and schedules MESSAGE_BACK after
        // 2000 ms. A second back release within those two seconds falls through to super.onKeyUp
        // and the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && Constant.isBackFlag) {
            Constant.isBackFlag = false;
            ToastUtils.showShort(R.string.tips_quit_app);
            quitHandler.sendEmptyMessageDelayed(Constant.MESSAGE_BACK, 2000);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * accessToken更新事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AccessTokenEvent event) {
        // 将accessToken更新到数据库
        StaffBean staffBean = StaffProvider.getInst().getStaffBean();
        // Delivered on a background thread, so the database write happens off the main thread. A
        // staff bean must be loaded when the event arrives, since it is used without a null check.
        staffBean.setAccess_token(event.getAccessToken());
        new StaffDaoUtils(this).insertStaff(staffBean);
    }

    /**
     * 切换底部导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpBarEvent event) {
        // The bar position uses the same 0 to 3 tab order as the tap handler.
        switchFrag(event.getBarPos());
    }

    /**
     * 扫一扫功能，二维码扫描
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvent event) {
        // 检查权限
        isScan = true;
        // isScan is set before the check, so needsPermission opens the scanner whether it is
        // called at once or after the permission prompt.
        MainActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    /**
     * 重新登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RetryLoginEvent event) {
        // 清除用户数据，跳转登录页面
        StaffProvider.getInst().setStaffBean(null);
        // 删除数据库
        new StaffDaoUtils(this).deleteAll();
        // 跳转登录页
        ARouter.getInstance().build(ArouterPath.MINE_ACT_LOGIN).navigation();
        // Finishing after starting the login page removes the main screen from the back stack.
        finish();
    }

    /**
     * 页面结束时注销EventBus
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering only while finishing, or before a configuration change recreates it, keeps
        // a stopped but live activity subscribed, matching the single register in init.
        if (this.isFinishing() || this.isChangingConfigurations()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 退出
     */
    private static class QuitHandler extends Handler {
        //持有对象，防止内存泄露
        private WeakReference<MainActivity> mWeakReference;

        /**
         * Built in a field initializer while the activity is being created on the main thread, so
         * the handler uses the main looper.
         */
        QuitHandler(MainActivity context) {
            mWeakReference = new WeakReference<MainActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity is gone when the delayed message arrives, the flag is not restored.
            final MainActivity activity = mWeakReference.get();
            if (activity != null) {
                // Only MESSAGE_BACK re-arms the back warning. Any other message is ignored.
                if (msg.what == Constant.MESSAGE_BACK) {
                    // 处理退出
                    Constant.isBackFlag = true;
                }
            }
        }
    }
}
