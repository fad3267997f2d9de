/*
 * Product list screen for the current staff member and merchant. It loads products in pages of
 * Constant.LIMIT with pull to refresh and load more. After each load it fetches stock for every
 * listed product and merges it into the rows by commodity id before showing them. Row actions open
 * edit, stock and album screens by route. EventBus events reload the list, save a new stock value
 * (creating the stock record if none exists, updating it otherwise) or restart from the first page
 * after a search. The list, the offset `from` and the id-to-row map are shared by all these
 * callbacks, which run on the main thread.
 */
package com.xy.merchant.module.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.ListDataBean;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.product.CreateStockBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.bean.product.ProductStockBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.product.RefreshProductEvent;
import com.xy.merchant.event.product.SearchEvent;
import com.xy.merchant.event.product.SetStockEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseFragment;
import com.xy.merchant.module.product.adapter.ProductAdapter;
import com.xy.merchant.service.ProductService;
import com.xy.merchant.widget.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductManagerFragment extends BaseFragment {

    @BindView(R.id.srl_smart)
    SmartRefreshLayout srl_smart;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Offset of the last page requested; onLoadMore raises it by limit before the request and a
     * failed load more lowers it again.
     */
    private int from;
    private int limit = Constant.LIMIT;
    private ProductAdapter productAdapter;
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Maps commodity id to that product's index in productList; filled by getProductStocks and
     * used to find the row for stock results and stock edits.
     */
    private Map<Integer, Integer> productIndexMap = new HashMap<>();//产品商品存储位置

    @Override
    protected int getLayoutId() {
        return R.layout.product_frag_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the event handlers below only run
        // while the view exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mActivity);
        srl_smart.setEnableRefresh(true);
        // Load more stays off until a loaded page shows the server has more products than the list
        // holds.
        srl_smart.setEnableLoadMore(false);
        srl_smart.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_list.setHasFixedSize(true);
        getProducts(from, limit);
    }

    @OnClick({R.id.cl_add, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_add:
                ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_ADD).navigation();
                break;
            case R.id.tv_search:
                ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_SEARCH).navigation();
                break;
        }
    }

    /**
     * 获取商品列表
     *
     * @param from
     * @param limit
     */
    private void getProducts(int from, int limit) {
        // The callbacks use the parameter from, not the field: 0 means the list is being replaced,
        // any other value means a page is being appended.
        ProductService.getProducts(from, limit, StaffProvider.getInst().getStaffId(), StaffProvider.getInst().getMerchantId(), bindToLifecycle(), new OnNetSubscriber<RespBean<ListDataBean<ProductBean>>>() {
            @Override
            public void onSuccess(RespBean<ListDataBean<ProductBean>> bean) {
                finishRefresh(true);
                if (from == 0) {
                    productList.clear();
                }
                if (bean != null && bean.getData() != null && bean.getData().getDetails() != null) {
                    productList.addAll(bean.getData().getDetails());
                    // With a total of 45 and pages of 20, after the second page the list holds 40
                    // < 45, so load more stays on. After the third it holds 45, so it turns off
                    // and the last product is marked as the end of the list.
                    boolean enableLoadMore = productList.size() < bean.getData().getTotal_cnt();
                    srl_smart.setEnableLoadMore(enableLoadMore);
                    //标识已加载全部
                    if (!enableLoadMore && !productList.isEmpty()) {
                        productList.get(productList.size() - 1).setLoadAll(true);
                    }
                }
                // A non-empty list is shown only after the stock request returns, so the rows
                // appear with their stock already set.
                if (productList.size() > 0) {
                    getProductStocks();//获取产品库存列表
                } else {
                    // With no products there is no stock to fetch, so the adapter is created or
                    // refreshed right away to show the empty list.
                    if (productAdapter == null) {
                        productAdapter = new ProductAdapter(mActivity, productList, productListener);
                        rv_list.setAdapter(productAdapter);
                    } else {
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                finishRefresh(false);
                // A failed load more gives its offset back, so the next one asks for the same page.
                if (from > 0) {
                    ProductManagerFragment.this.from = from - limit;
                }
            }
        });
    }

    /**
     * 获取产品库存列表
     */
    private void getProductStocks() {
        // Joins every listed product's id with commas, for example ids 3, 7 and 9 become "3,7,9",
        // and records each id's index in productIndexMap.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            // The separator is added only once the builder has content, so the string has no
            // leading comma.
            if (!TextUtils.isEmpty(builder)) {
                builder.append(",");
            }
            builder.append(productList.get(i).getCommodity_id());
            productIndexMap.put(productList.get(i).getCommodity_id(), i);
        }
        ProductService.getProductStocks(StaffProvider.getInst().getStaffId(), builder.toString(), bindToLifecycle(), new OnNetSubscriber<RespBean<List<ProductStockBean>>>() {
            @Override
            public void onSuccess(RespBean<List<ProductStockBean>> bean) {
                if (bean != null && bean.getData() != null) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        ProductStockBean stockBean = bean.getData().get(i);
                        // Stock entries whose id has no known row are skipped; a matched row gets
                        // its stock id and amount and is marked as having a stock record.
                        Integer index = productIndexMap.get(stockBean.getCommodity_id());
                        if (index != null) {
                            ProductBean productBean = productList.get(index);
                            if (productBean != null && stockBean.getCommodity_id() == productBean.getCommodity_id()) {
                                productBean.setCommodity_stock_id(stockBean.getCommodity_stock_id());
                                productBean.setStock(stockBean.getNum());
                                productBean.setStockEnable(true);
                            }
                        }
                    }
                }
                // The adapter is built or refreshed whether or not stock loaded, so a failed stock
                // request still shows the products without stock.
                if (productAdapter == null) {
                    productAdapter = new ProductAdapter(mActivity, productList, productListener);
                    rv_list.setAdapter(productAdapter);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (productAdapter == null) {
                    productAdapter = new ProductAdapter(mActivity, productList, productListener);
                    rv_list.setAdapter(productAdapter);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置新的库存
     *
     * @param commodityId
     * @param stock
     */
    private void createStock(final int commodityId, final int stock) {
        // Used when the product has no stock record yet. On success the row is marked as having
        // one, shows the new amount and stores the returned stock id so later edits go through
        // updateStock.
        ProductService.createStock(StaffProvider.getInst().getStaffId(), commodityId, stock, bindToLifecycle(), new OnNetSubscriber<RespBean<CreateStockBean>>() {
            @Override
            public void onSuccess(RespBean<CreateStockBean> bean) {
                ToastUtils.showShort(R.string.set_stock_success);
                Integer index = productIndexMap.get(commodityId);
                if (index != null) {
                    productList.get(index).setStockEnable(true);
                    productList.get(index).setStock(stock);
                    if (bean != null && bean.getData() != null) {
                        productList.get(index).setCommodity_stock_id(bean.getData().getCommodity_stock_id());
                    }
                    // Only the changed row is redrawn; the index comes from the map, so the row
                    // must have been listed when stock was last fetched.
                    productAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    /**
     * 更新库存
     *
     * @param commodityId
     * @param commodityStockId
     * @param stock
     */
    private void updateStock(final int commodityId, int commodityStockId, final int stock) {
        // Changes an existing stock record by its id. The response carries no data, so on success
        // only the amount on the row changes.
        ProductService.updateStock(StaffProvider.getInst().getStaffId(), commodityStockId, stock, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> bean) {
                ToastUtils.showShort(R.string.set_stock_success);
                Integer index = productIndexMap.get(commodityId);
                if (index != null) {
                    productList.get(index).setStockEnable(true);
                    productList.get(index).setStock(stock);
                    productAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    /**
     * 结束下拉刷新和上拉加载
     *
     * @param success
     */
    private void finishRefresh(boolean success) {
        // srl_smart is null once the view is unbound, and a network reply can still arrive after
        // that.
        if (srl_smart != null) {
            srl_smart.finishLoadMore(success);
            srl_smart.finishRefresh(success);
        }
    }

    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Example: with limit 20, pages start at 0, 20, 40; a failed request at 40 puts the
            // offset back to 20.
            from = from + limit;
            getProducts(from, limit);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            from = 0;
            getProducts(from, limit);
        }
    };

    /**
     * Each row action opens its screen with the row's position and product as the "ProductPos" and
     * "ProductBean" extras.
     */
    private ProductAdapter.ProductListener productListener = new ProductAdapter.ProductListener() {
        @Override
        public void update(int position, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_INFO_UPDATE).withInt("ProductPos", position).withParcelable("ProductBean", bean).navigation();
        }

        @Override
        public void stock(int position, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_STOCK_EDIT).withInt("ProductPos", position).withParcelable("ProductBean", bean).navigation();
        }

        @Override
        public void album(int position, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_ALBUM_UPDATE).withInt("ProductPos", position).withParcelable("ProductBean", bean).navigation();
        }
    };

    /**
     * 重新获取最新商品信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProductEvent event) {
        // Reloads every product shown so far in one request from offset 0. For example, with from
        // 40 and limit 20 it asks for 60 products and replaces the list. The field from is not
        // changed, so the next load more still continues at 60.
        getProducts(0, from + limit);
    }

    /**
     * 设置最新库存
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetStockEvent event) {
        // isStockEnable tells whether the product already has a stock record, set when stocks are
        // fetched or one is created.
        if (event.getBean().isStockEnable()) {
            updateStock(event.getBean().getCommodity_id(), event.getBean().getCommodity_stock_id(), event.getNewStock());
        } else {
            createStock(event.getBean().getCommodity_id(), event.getNewStock());
        }
    }

    /**
     * 搜索商品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Shows the search text and restarts paging from offset 0, which replaces the current
        // list.
        tv_search.setText(event.getContent());
        from = 0;
        getProducts(0, limit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
