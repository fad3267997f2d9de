/*
 * Exposes product listing, search, stock, product create and update, and product album calls as
 * static methods over the shared HTTP API. Read calls pass their arguments straight to the API,
 * while write calls first pack them into a request object. Either way, the resulting Flowable goes
 * with the caller's LifecycleTransformer and ResourceSubscriber to
 * HttpMethods.getInstance().toSubscribe. The answer reaches the caller only through the
 * subscriber.
 */
package com.xy.merchant.service;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.ListDataBean;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.product.CreateProductAlbumReq;
import com.xy.merchant.core.http.request.product.CreateProductReq;
import com.xy.merchant.core.http.request.product.CreateStockReq;
import com.xy.merchant.core.http.request.product.DeleteProductAlbumReq;
import com.xy.merchant.core.http.request.product.UpdateProductAlbumReq;
import com.xy.merchant.core.http.request.product.UpdateProductReq;
import com.xy.merchant.core.http.request.product.UpdateStockReq;
import com.xy.merchant.domain.bean.product.CreateProductBean;
import com.xy.merchant.domain.bean.product.CreateStockBean;
import com.xy.merchant.domain.bean.product.ProductAlbumBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.bean.product.ProductStockBean;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ProductService {

    public static void getProducts(int from, int limit,
                                  long staffId, int merchantId,
                                  LifecycleTransformer transformer,
                                  ResourceSubscriber<RespBean<ListDataBean<ProductBean>>> subscriber) {
        // This is the paged listing: from and limit go to the API unchanged. The subscriber
        // expects a ListDataBean wrapping the products rather than the bare List that
        // getProductsBySearch delivers.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getProducts(from, limit, staffId, merchantId);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void getProductsBySearch(long staffId, int merchantId, String keyword,
                                   LifecycleTransformer transformer,
                                   ResourceSubscriber<RespBean<List<ProductBean>>> subscriber) {
        // The keyword is passed as given, with no trimming or empty check here. Search results
        // arrive as a plain List, and there is no from or limit.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getProductsBySearch(staffId, merchantId, keyword);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void getProductStocks(long staffId, String productIds,
                                    LifecycleTransformer transformer,
                                    ResourceSubscriber<RespBean<List<ProductStockBean>>> subscriber) {
        // productIds is a single String, so several ids must already be joined into one value in
        // whatever form the API expects; this method does not build it.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getProductStocks(staffId, productIds);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void createStock(long staffId, int productId, int stock,
                                        LifecycleTransformer transformer,
                                        ResourceSubscriber<RespBean<CreateStockBean>> subscriber) {
        // createStock is keyed by productId and answers with a CreateStockBean, while updateStock
        // below is keyed by commodityStockId. Neither checks the range of the stock value before
        // sending it.
        CreateStockReq req = new CreateStockReq(staffId, productId, stock);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().createStock(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void updateStock(long staffId, int commodityStockId, int stock,
                                          LifecycleTransformer transformer,
                                          ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        UpdateStockReq req = new UpdateStockReq(staffId, commodityStockId, stock);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().updateStock(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }


    public static void createProduct(long staffId, int merchantId, String name, String commoditySn, int currencyType, int price, String brand, String intro,
                                       LifecycleTransformer transformer,
                                       ResourceSubscriber<RespBean<CreateProductBean>> subscriber) {
        // All eight fields go into CreateProductReq in this order. price and currencyType are
        // plain ints passed through unconverted, so whatever unit the API expects must already be
        // applied by the caller.
        CreateProductReq req = new CreateProductReq(staffId, merchantId, name, commoditySn, currencyType, price, brand, intro);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().createProduct(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void createProductAlbum(long staffId, int productId, int type, String uri,
                                     LifecycleTransformer transformer,
                                     ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // Adds one album entry to a product with type and uri as given. The subscriber is typed
        // for EmptyData, so this call hands back no new album id.
        CreateProductAlbumReq req = new CreateProductAlbumReq(staffId, productId, type, uri);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().createProductAlbum(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void updateProduct(long staffId, int productId, String name, String commoditySn, int currencyType, int price, String brand, String intro,
                                       LifecycleTransformer transformer,
                                       ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // Takes the same fields as createProduct, except that productId replaces merchantId to
        // name the product being changed. The reply is EmptyData.
        UpdateProductReq req = new UpdateProductReq(staffId, productId, name, commoditySn, currencyType, price, brand, intro);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().updateProduct(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }


    public static void getProductAlbum(long staffId, int productId,
                               LifecycleTransformer transformer,
                               ResourceSubscriber<RespBean<List<ProductAlbumBean>>> subscriber) {
        // Reads by productId with staffId only; no merchantId is sent, and the entries come back
        // as a List.
        Flowable flowable = HttpMethods.getInstance().getHttpApi().getProductAlbum(staffId, productId);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }



    public static void deleteProductAlbum(long staffId, int albumId,
                                           LifecycleTransformer transformer,
                                           ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // Deletes by albumId alone, so the owning product need not be known here.
        DeleteProductAlbumReq req = new DeleteProductAlbumReq(staffId, albumId);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().deleteProductAlbum(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

    public static void updateProductAlbum(long staffId, int albumId, int imgType,
                                       LifecycleTransformer transformer,
                                       ResourceSubscriber<RespBean<EmptyData>> subscriber) {
        // Only imgType is sent with the album id, so this call cannot change an entry's uri.
        UpdateProductAlbumReq req = new UpdateProductAlbumReq(staffId, albumId, imgType);
        Flowable flowable = HttpMethods.getInstance().getHttpApi().updateProductAlbum(req);
        HttpMethods.getInstance().toSubscribe(transformer, flowable, subscriber);
    }

}
