/*
 * Password login screen. The login button reads the account, trimmed, and the password, untrimmed.
 * If either is empty it shows a toast and stops; otherwise it calls StaffService.login tied to the
 * activity's lifecycle. On a reply that carries data, the staff record is kept in StaffProvider
 * and written to the local database through StaffDaoUtils. The main screen is then opened and this
 * one finished. A reply without data leaves the screen open and shows no message.
 */
package com.xy.merchant.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.service.StaffService;
import com.xy.merchant.widget.LineEditText;

/**
 * @Description: 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    LineEditText et_account;
    @BindView(R.id.et_password)
    LineEditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Only the account is trimmed, so leading or trailing spaces in a password are
                // sent as typed.
                String account = et_account.getText().toString().trim();
                String password = et_password.getText().toString();
                // The account is checked first, so with both fields empty only the account toast
                // appears.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort(R.string.please_input_account);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(R.string.please_input_password);
                } else {
                    login(account, password);
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void login(String account, String password) {
        // StaffService hashes the password. A refused login is shown by OnNetSubscriber and the
        // screen stays as it is.
        StaffService.login(account, password, bindToLifecycle(), new OnNetSubscriber<RespBean<StaffBean>>() {
            @Override
            public void onSuccess(RespBean<StaffBean> bean) {
                // A success with a null body or null data does nothing, and the user stays on this
                // screen with no feedback.
                if (bean != null && bean.getData() != null) {
                    // Held in StaffProvider, where screens such as the mine tab read the
                    // merchant's name and logo.
                    StaffProvider.getInst().setStaffBean(bean.getData());
                    new StaffDaoUtils(LoginActivity.this).insertStaff(bean.getData());
                    ARouter.getInstance().build(ArouterPath.ACTIVITY_MAIN).navigation();
                    // Finished after navigating so that back does not return to login.
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
