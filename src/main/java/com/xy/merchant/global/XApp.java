/*
 * Application subclass that, on create, stores itself in a static field, styles the default toast,
 * and starts ARouter and the utility library.
 */
package com.xy.merchant.global;

import android.app.Application;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.xy.merchant.R;

public class XApp extends Application {

    public static XApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static reference exists before the library setup below runs.
        app = this;
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.FFF04F4A));
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);
        ARouter.init(app);
        Utils.init(app);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }
}
