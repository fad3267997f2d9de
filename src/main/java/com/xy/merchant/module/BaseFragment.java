/*
 * Base fragment that inflates its layout once and keeps the root view across view rebuilds. It
 * binds ButterKnife again each time a view is created and releases the bindings in onDestroyView.
 * init and ARouter injection run only on the first creation, so state set up in init survives a
 * rebuild. The host activity is stored at attach time for subclasses to use.
 */
package com.xy.merchant.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: Fragment基类
 */
public abstract class BaseFragment extends RxBaseFragment {

    /**
     * Set in onAttach and never cleared here.
     */
    protected Activity mActivity;

    protected Unbinder unbinder;

    public View rootView;
    public LayoutInflater inflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;

        // rootView is inflated and initialised only once. When the view is recreated, the same
        // instance is returned and bound again, since onDestroyView cleared the bindings, and init
        // does not run again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            ARouter.getInstance().inject(this);
            init(savedInstanceState);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        // A reused rootView can still be attached to its old container. Detaching it lets the
        // framework add it again instead of failing because the child already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null only if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据或View
     */
    protected abstract void init(@Nullable Bundle savedInstanceState);
}
