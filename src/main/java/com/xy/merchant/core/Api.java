/*
 * Declares the merchant backend's HTTP endpoints for Retrofit, which builds an implementation that
 * turns each method call into a request and parses the reply into a RespBean wrapping the payload
 * type. The paths have no leading slash, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. Every method except refreshTokenApi returns an RxJava
 * Flowable that sends its request when subscribed. GET methods pass staff, merchant or commodity
 * ids as query parameters. The POST, PATCH and DELETE methods send a request object as the body,
 * encoded by that instance's converter.
 */
package com.xy.merchant.core;

import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.ListDataBean;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.http.request.GetStsTokenReq;
import com.xy.merchant.core.http.request.StaffIdReq;
import com.xy.merchant.core.http.request.merchant.DeleteAlbumReq;
import com.xy.merchant.core.http.request.merchant.UploadAlbumReq;
import com.xy.merchant.core.http.request.order.FinishOrderReq;
import com.xy.merchant.core.http.request.product.CreateProductAlbumReq;
import com.xy.merchant.core.http.request.product.CreateProductReq;
import com.xy.merchant.core.http.request.product.CreateStockReq;
import com.xy.merchant.core.http.request.product.DeleteProductAlbumReq;
import com.xy.merchant.core.http.request.product.UpdateProductAlbumReq;
import com.xy.merchant.core.http.request.product.UpdateProductReq;
import com.xy.merchant.core.http.request.product.UpdateStockReq;
import com.xy.merchant.core.http.request.staff.LoginReq;
import com.xy.merchant.domain.bean.AccessTokenBean;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.domain.bean.merchant.MerchantBean;
import com.xy.merchant.domain.bean.merchant.UploadAlbumResultBean;
import com.xy.merchant.domain.bean.order.OrderBean;
import com.xy.merchant.domain.bean.order.SubOrderBean;
import com.xy.merchant.domain.bean.product.CreateProductBean;
import com.xy.merchant.domain.bean.product.CreateStockBean;
import com.xy.merchant.domain.bean.product.ProductAlbumBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.bean.product.ProductStockBean;
import com.xy.merchant.domain.bean.staff.StaffBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit 接口
 */
public interface Api {

    /**
     * Sends the LoginReq body and yields a StaffBean, the same type whose fields StaffBeanDao
     * stores as table columns.
     */
    @POST("sys-staff/v1/token")
    Flowable<RespBean<StaffBean>> login(@Body LoginReq req);

    /**
     * 同步调用，返回 Call
     */
    @POST("sys-staff/v1/access-token")
    Call<RespBean<AccessTokenBean>> refreshTokenApi(@Header("Cookie") String cookie, @Body StaffIdReq req);

    @HTTP(method = "DELETE", path = "sys-staff/v1/token", hasBody = true)
    Flowable<RespBean<EmptyData>> logOut(@Header("Cookie") String cookie, @Body StaffIdReq req);

    /**
     * Pages through products: from and limit go out as query parameters, e.g. from=20&limit=10,
     * next to the staff and merchant ids, and the reply wraps the page in ListDataBean rather than
     * a bare list.
     */
    @GET("sys-warehouse/v1/commodities")
    Flowable<RespBean<ListDataBean<ProductBean>>> getProducts(@Query("from") int from,
                                                              @Query("limit") int limit,
                                                              @Query("staff_id") long staff_id,
                                                              @Query("merchant_id") int merchant_id);

    /**
     * Unlike getProducts, this returns a plain List and takes no paging parameters; Retrofit
     * URL-encodes name into the query string.
     */
    @GET("sys-warehouse/v1/commodities-by-name")
    Flowable<RespBean<List<ProductBean>>> getProductsBySearch(@Query("staff_id") long staff_id,
                                                              @Query("merchant_id") int merchant_id,
                                                              @Query("name") String name);

    @POST("sys-storage/v1/sts-token")
    Flowable<RespBean<OssBean>> getStsToken(@Body GetStsTokenReq req);

    /**
     * Creation hands back a CreateProductBean, while the PATCH update below returns only
     * EmptyData.
     */
    @POST("sys-warehouse/v1/commodity")
    Flowable<RespBean<CreateProductBean>> createProduct(@Body CreateProductReq req);

    @PATCH("sys-warehouse/v1/commodity")
    Flowable<RespBean<EmptyData>> updateProduct(@Body UpdateProductReq req);

    @PATCH("sys-warehouse/v1/commodity-album")
    Flowable<RespBean<EmptyData>> updateProductAlbum(@Body UpdateProductAlbumReq req);

    @GET("sys-warehouse/v1/commodity-albums")
    Flowable<RespBean<List<ProductAlbumBean>>> getProductAlbum(@Query("staff_id") long staff_id,
                                                               @Query("commodity_id") int commodity_id);

    /**
     * Album entries of one commodity are read by GET, added by POST, changed by PATCH and removed
     * by the DELETE-with-body form, all on the same resource path.
     */
    @POST("sys-warehouse/v1/commodity-album")
    Flowable<RespBean<EmptyData>> createProductAlbum(@Body CreateProductAlbumReq req);

    @HTTP(method = "DELETE", path = "sys-warehouse/v1/commodity-album", hasBody = true)
    Flowable<RespBean<EmptyData>> deleteProductAlbum(@Body DeleteProductAlbumReq req);

    @POST("sys-warehouse/v1/commodity-stock")
    Flowable<RespBean<CreateStockBean>> createStock(@Body CreateStockReq req);

    /**
     * commodity_id is typed String here, while getProductAlbum takes an int; Retrofit writes
     * either as text in the query, so callers pass the id in its string form.
     */
    @GET("sys-warehouse/v1/commodity-stocks-by-id")
    Flowable<RespBean<List<ProductStockBean>>> getProductStocks(@Query("staff_id") long staff_id,
                                                                @Query("commodity_id") String commodity_id);

    @PATCH("sys-warehouse/v1/commodity-stock")
    Flowable<RespBean<EmptyData>> updateStock(@Body UpdateStockReq req);

    @GET("sys-merchant/v1/merchant")
    Flowable<RespBean<MerchantBean>> getMerchantInfo(@Query("staff_id") long staff_id,
                                                     @Query("merchant_id") int merchant_id);

    /**
     * Sends the whole MerchantBean as the PATCH body, the same type getMerchantInfo returns, so a
     * fetched bean can be edited and sent back.
     */
    @PATCH("sys-merchant/v1/merchant")
    Flowable<RespBean<EmptyData>> updateMerchantInfo(@Body MerchantBean bean);

    /**
     * status goes out as a plain int query value next to the paging values, and the reply is one
     * OrderBean rather than a list.
     */
    @GET("sys-merchant/v1/product-sub-orders")
    Flowable<RespBean<OrderBean>> getMerchantOrders(@Query("from") int from,
                                                    @Query("limit") int limit,
                                                    @Query("staff_id") long staff_id,
                                                    @Query("merchant_id") int merchant_id,
                                                    @Query("status") int status);

    /**
     * Filters sub-orders by a single user_id and status, with no paging, and returns a bare list.
     */
    @GET("sys-merchant/v1/product-sub-orders-by-user")
    Flowable<RespBean<List<SubOrderBean>>> getUserOrders(@Query("staff_id") long staff_id,
                                                         @Query("merchant_id") int merchant_id,
                                                         @Query("user_id") long user_id,
                                                         @Query("status") int status);

    /**
     * The method takes no argument besides the FinishOrderReq body, so the outcome of the PATCH is
     * set by that body's contents.
     */
    @PATCH("sys-merchant/v1/product-sub-order")
    Flowable<RespBean<EmptyData>> finishOrCancelOrder(@Body FinishOrderReq req);

    @POST("sys-merchant/v1/album")
    Flowable<RespBean<UploadAlbumResultBean>> uploadAlbum(@Body UploadAlbumReq req);

    @GET("sys-merchant/v1/albums")
    Flowable<RespBean<List<MerchantAlbumBean>>> getAlbums(@Query("staff_id") long staff_id,
                                                               @Query("merchant_id") int merchant_id);

    /**
     * Uses the same DELETE-with-body form as logOut to send DeleteAlbumReq.
     */
    @HTTP(method = "DELETE", path = "sys-merchant/v1/album", hasBody = true)
    Flowable<RespBean<EmptyData>> deleteAlbum(@Body DeleteAlbumReq req);

}
