/*
 * Full-screen QR scanner that expects a numeric user id. The camera and detection start in onStart
 * and the camera stops in onStop, so scanning runs only while the screen is visible. A decoded
 * result vibrates, is parsed as a long, and opens the user order screen with it as UserId when it
 * is nonzero; every result then finishes the activity. Brightness callbacks add or remove a
 * dark-scene hint in the scan box tip.
 */
package com.xy.merchant.module.homepage;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.widget.statusbar.StatusBarUtil;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.rl_scan)
    ZXingView rl_scan;

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        rl_scan.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check skips camera start when the bound view is not set.
        if (rl_scan != null) {
            rl_scan.startCamera();
            rl_scan.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        if (rl_scan != null) {
            rl_scan.stopCamera();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (rl_scan != null) {
            rl_scan.onDestroy();
        }

        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();

        // For example, "" shows no_data, "0" shows invalid_user, "abc" or a number beyond long
        // range shows invalid_data, and "12345" opens the order screen with UserId 12345.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.no_data);
        } else {
            try {
                long user_id = Long.parseLong(result);
                if (user_id != 0) {
                    ARouter.getInstance()
                            .build(ArouterPath.ORDER_ACT_USER_MAIN)
                            .withLong("UserId", user_id)
                            .navigation();
                } else {
                    ToastUtils.showShort(R.string.invalid_user);
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShort(R.string.invalid_data);
            }
        }

        // The activity finishes for every outcome, so one scan session handles at most one code.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = rl_scan.getScanBoxView().getTipText();
        // The leading newline puts the hint on its own line; the same string is used to test,
        // append and strip, so all three must match.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                rl_scan.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts from the hint's first occurrence, which also drops any text after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                rl_scan.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_act_scan;
    }
}
