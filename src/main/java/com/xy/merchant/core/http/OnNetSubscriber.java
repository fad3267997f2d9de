package com.xy.merchant.core.http;

import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.utils.ErrorUtils;
import com.xy.merchant.utils.ToastApp;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

/**
 * Answers with code 0 go to onSuccess. Any other code, an HTTP error (its status as the code) or a
 * network error (code -1) shows the error text as a toast and goes to onFail.
 */
public abstract class OnNetSubscriber<T extends RespBean<?>> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        if (t.getCode() == 0) {
            onSuccess(t);
        } else {
            fail(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        fail(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    private void fail(int code, String msg) {
        ToastApp.showToast(ErrorUtils.getErrorStr(code, msg));
        onFail(code, msg);
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(int code, String msg);
}
