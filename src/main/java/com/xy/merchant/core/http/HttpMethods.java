package com.xy.merchant.core.http;

import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xy.merchant.core.Api;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.StaffIdReq;
import com.xy.merchant.domain.bean.AccessTokenBean;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.AccessTokenEvent;
import com.xy.merchant.event.RetryLoginEvent;
import com.xy.merchant.global.Config;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Each call carries the logged-in staff's access token; a call the
 * server refuses with HTTP 401 renews the token with the refresh token and is sent again.
 */
public class HttpMethods {

    private static volatile HttpMethods instance;

    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    private final String baseUrl;
    private final Api httpApi;

    private HttpMethods() {
        // The system property server.url, when set, points the app at another server. Either
        // address must end with "/".
        baseUrl = System.getProperty("server.url", Config.SERVER_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(this::intercept)
                .build();
        httpApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public Api getHttpApi() {
        return httpApi;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Sends on an io thread and delivers on the main thread; the lifecycle transformer, when given,
     * ends the call with the screen.
     */
    @SuppressWarnings("unchecked")
    public <T> void toSubscribe(LifecycleTransformer transformer, Flowable<T> flowable, ResourceSubscriber<T> subscriber) {
        Flowable<T> scheduled = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            scheduled = scheduled.compose(transformer);
        }
        scheduled.subscribeWith(subscriber);
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        StaffBean staff = StaffProvider.getInst().getStaffBean();
        // Login goes out before there is a staff; refresh and logout carry their own cookie
        // (RefreshToken=...).
        if (staff == null || request.header("Cookie") != null) {
            return chain.proceed(request);
        }
        String token = staff.getAccess_token();
        Response response = chain.proceed(withToken(request, token));
        if (response.code() != 401) {
            return response;
        }
        String newToken = renewToken(staff, token);
        if (newToken == null) {
            return response;
        }
        response.close();
        return chain.proceed(withToken(request, newToken));
    }

    private static Request withToken(Request request, String token) {
        return request.newBuilder().header("Cookie", "AccessToken=" + token).build();
    }

    /**
     * Returns the renewed access token, or null when the server refuses the refresh token. Calls
     * refused together renew once: a call whose token was replaced meanwhile takes the new one. A
     * refused renewal ends the session (access token null), so the user is sent to login once.
     */
    private synchronized String renewToken(StaffBean staff, String oldToken) throws IOException {
        if (oldToken == null || !TextUtils.equals(staff.getAccess_token(), oldToken)) {
            return staff.getAccess_token();
        }
        retrofit2.Response<RespBean<AccessTokenBean>> renewal = httpApi.refreshTokenApi(
                "RefreshToken=" + staff.getRefresh_token(), new StaffIdReq(staff.getStaff_id())).execute();
        RespBean<AccessTokenBean> body = renewal.body();
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            staff.setAccess_token(null);
            EventBus.getDefault().post(new RetryLoginEvent());
            return null;
        }
        String token = body.getData().getAccess_token();
        staff.setAccess_token(token);
        // MainActivity stores the new token in the database.
        EventBus.getDefault().post(new AccessTokenEvent(token));
        return token;
    }
}
