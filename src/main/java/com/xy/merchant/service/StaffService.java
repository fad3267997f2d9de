/*
 * Handles staff login, logout and fetching an OSS upload credential through the shared HTTP API.
 * Each method builds its request, gets a Flowable from HttpMethods.getInstance().getHttpApi() and
 * passes it to toSubscribe. Results arrive only through the supplied subscriber.
 */
package com.xy.merchant.service;

import com.blankj.utilcode.util.EncryptUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.GetStsTokenReq;
import com.xy.merchant.core.http.request.StaffIdReq;
import com.xy.merchant.core.http.request.staff.LoginReq;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.global.Constant;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

public class StaffService {

    /**
     * OSS上传凭证
     */
    public static void getStsToken(long staffId, int accessType, ResourceSubscriber<RespBean<OssBean>> subscriber) {
        GetStsTokenReq getStsTokenReq = new GetStsTokenReq(staffId,accessType);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getStsToken(getStsTokenReq);
        // Passes null where the other calls pass a LifecycleTransformer, so this method takes no
        // transformer from its caller.
        HttpMethods.getInstance().toSubscribe(null,flowable,subscriber);
    }

    /**
     * 登录
     */
    public static void login(String account, String password,
                             LifecycleTransformer transformer,
                             ResourceSubscriber<RespBean<StaffBean>> subscriber) {
        // EncryptUtils.encryptMD5ToString turns the plain password into its MD5 digest as a hex
        // string. Only that digest is put into LoginReq, alongside Constant.TYPE_LOGIN_BY_PWD as
        // the login type.
        String passwordMd5 = EncryptUtils.encryptMD5ToString(password); //password md5 加密
        String devTokenId = "";
        LoginReq loginReq = new LoginReq(Constant.TYPE_LOGIN_BY_PWD,account,passwordMd5,devTokenId);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().login(loginReq);
        HttpMethods.getInstance().toSubscribe(transformer,flowable,subscriber);
    }


    /**
     * 登出
     */
    public static void logOut(String refreshToken,
                              long staffId,
                              LifecycleTransformer transformer,
                              ResourceSubscriber<RespBean<EmptyData>> subscriber){
        StaffIdReq staffIdReq = new StaffIdReq(staffId);
        // The token is sent as the text RefreshToken= followed by its value. A null refreshToken
        // would become RefreshToken=null by Java string concatenation.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().logOut("RefreshToken="+refreshToken ,staffIdReq);
        HttpMethods.getInstance().toSubscribe(transformer,flowable,subscriber);
    }

}
