/*
 * Exposes the order queries and the order status change as static calls over the shared HTTP API.
 * Each method gets a Flowable from HttpMethods.getInstance().getHttpApi() and passes it, with the
 * caller's transformer and subscriber, to toSubscribe. Results come back only through the
 * subscriber, and nothing is returned.
 */
package com.xy.merchant.service;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.order.FinishOrderReq;
import com.xy.merchant.domain.bean.order.OrderBean;
import com.xy.merchant.domain.bean.order.SubOrderBean;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OrderService {

    /**
     * 商户订单列表
     */
    public static void getMerchantOrders(int from, int limit,
                                         long staffId, int merchantId, int status,
                                         LifecycleTransformer transformer,
                                         ResourceSubscriber<RespBean<OrderBean>> subscriber) {
        // from and limit pass through unchanged for paging, and the subscriber is typed for a
        // single OrderBean rather than a list.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getMerchantOrders(from, limit, staffId, merchantId, status);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    /**
     * 用户订单列表
     */
    public static void getUserOrders(long staffId, int merchantId, long userId, int status, LifecycleTransformer transformer,
                                     ResourceSubscriber<RespBean<List<SubOrderBean>>> subscriber) {
        // Unlike getMerchantOrders this takes no from or limit, so there is no paging, and the
        // subscriber is typed for a List<SubOrderBean>.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getUserOrders(staffId, merchantId, userId, status);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }


    /**
     * 完成、取消 订单
     */
    public static void finishOrCancelOrder(long staffId, int subOrderId, int initStatus, int destStatus,
                              LifecycleTransformer transformer,
                              ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // The request carries both initStatus and destStatus. The body is identical for finishing
        // and cancelling, so which one happens depends only on the status values the caller
        // passes.
        FinishOrderReq req = new FinishOrderReq(staffId, subOrderId, initStatus, destStatus);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().finishOrCancelOrder(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

}
