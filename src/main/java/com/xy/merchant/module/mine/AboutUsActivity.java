package com.xy.merchant.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.xy.merchant.BuildConfig;
import com.xy.merchant.R;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.widget.dialog.ProtocolDialog;

/**
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_title.setText(R.string.about_us);
        tv_version.setText(StringUtils.getString(R.string.version_name, BuildConfig.VERSION_NAME));
    }

    @OnClick({R.id.iv_back, R.id.tv_user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_user_protocol:
                // 用户服务协议: the same page and title as ProtocolDialog opens
                ARouter.getInstance().build(ArouterPath.MINE_ACTIVITY_H5_BROWSE)
                        .withString("WebUrl", ProtocolDialog.protocolUrl())
                        .withString("Title", StringUtils.getString(R.string.widget_protocol_title))
                        .navigation();
                break;
        }
    }
}
