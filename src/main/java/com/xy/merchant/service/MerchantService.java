/*
 * Wraps the merchant profile and album endpoints as static calls with no state of their own. Every
 * method takes the same two steps. First it asks HttpMethods.getInstance().getHttpApi() for a
 * Flowable, building a request object first where needed. Then it hands that Flowable, with the
 * caller's LifecycleTransformer and ResourceSubscriber, to toSubscribe. Nothing is returned, so
 * the outcome reaches the caller only through the subscriber.
 */
package com.xy.merchant.service;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.merchant.DeleteAlbumReq;
import com.xy.merchant.core.http.request.merchant.UploadAlbumReq;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.domain.bean.merchant.MerchantBean;
import com.xy.merchant.domain.bean.merchant.UploadAlbumResultBean;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MerchantService {

    public static void getMerchantInfo(long staffId, int merchantId,
                                    LifecycleTransformer transformer,
                                    ResourceSubscriber<RespBean<MerchantBean>> subscriber) {
        // The Flowable is raw, so the compiler does not tie what getMerchantInfo emits to the
        // RespBean<MerchantBean> the subscriber expects; the two must be kept in step by hand.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getMerchantInfo(staffId, merchantId);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void updateMerchantInfo(MerchantBean merchantBean,
                                       LifecycleTransformer transformer,
                                       ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // The caller's MerchantBean goes straight to the API with no checks here, so any
        // validation has to happen before this call.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().updateMerchantInfo(merchantBean);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }


    public static void getAlbums(long staffId, int merchantId,
                                       LifecycleTransformer transformer,
                                       ResourceSubscriber<RespBean<List<MerchantAlbumBean>>> subscriber) {
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getAlbums( staffId, merchantId);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void uploadAlbum(long staffId, int merchantId, int type, String uri,
                                           LifecycleTransformer transformer,
                                           ResourceSubscriber<RespBean<UploadAlbumResultBean>> subscriber) {
        // The four arguments are packed into one UploadAlbumReq, unlike getAlbums, which passes
        // staffId and merchantId to the API as separate arguments.
        UploadAlbumReq req = new UploadAlbumReq( staffId, merchantId, type, uri);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().uploadAlbum(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }


    public static void deleteAlbum(long staffId, int albumId,
                               LifecycleTransformer transformer,
                               ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // Deletion is keyed by albumId with staffId; no merchantId is sent, unlike the other album
        // calls.
        DeleteAlbumReq req = new DeleteAlbumReq(staffId, albumId);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().deleteAlbum(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

}
