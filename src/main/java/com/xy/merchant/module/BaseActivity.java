/*
 * Base activity that locks the screen to portrait, sets the layout that the subclass's getLayoutId
 * returns, binds ButterKnife views and ARouter arguments, and then calls the subclass's init. The
 * order in onCreate means bound views and injected fields already exist when init runs.
 */
package com.xy.merchant.module;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @Description: Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init(savedInstanceState);
    }

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据或View
     */
    protected abstract void init(Bundle savedInstanceState);
}
