/*
 * Searches the current merchant's products by the typed text and shows them in a pull-to-refresh
 * list, adding stock data to each row. A search fills productList, then getProductStocks asks for
 * the stock of every listed id and redraws the list, and productIndexMap links the ids in replies
 * back to rows. Row actions open edit screens through ARouter, and results come back as EventBus
 * events. A refresh event reruns the search, and a set-stock event creates or updates stock and
 * then redraws just that row. On finishing, the activity posts an event that reloads the main
 * product list.
 */
package com.xy.merchant.module.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.product.CreateStockBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.bean.product.ProductStockBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.product.RefreshProductEvent;
import com.xy.merchant.event.product.RefreshProductSearchEvent;
import com.xy.merchant.event.product.SetStockSearchEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.product.adapter.ProductAdapter;
import com.xy.merchant.service.ProductService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProductActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout srl_smart;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_search)
    EditText et_search;

    private ProductAdapter productAdapter;
    /**
     * Shared with ProductAdapter, so it is only cleared and refilled in place, never replaced, and
     * each change is followed by a notify call on the adapter.
     */
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Maps commodity id to its row in productList. It is emptied with the list and filled in
     * getProductStocks. The stock callbacks use it to find the row to update. If two products
     * share an id, the later row's index wins.
     */
    private Map<Integer, Integer> productIndexMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.product_act_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before any event can arrive. onStop unregisters only when finishing or being
        // recreated, so events posted by screens opened on top still reach this one while it is
        // stopped.
        EventBus.getDefault().register(this);

        tv_title.setText(R.string.product_search);
        // Pulling down reruns the search with the current text. There is no paging, so load-more
        // stays off.
        srl_smart.setEnableRefresh(true);
        srl_smart.setEnableLoadMore(false);
        srl_smart.setOnRefreshListener(refreshListener);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setHasFixedSize(true);
        productAdapter = new ProductAdapter(this, productList, productListener);
        rv_list.setAdapter(productAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
            case R.id.tv_search:
                // The keyboard is closed, then the search runs on the trimmed text. An empty text
                // is sent as it is.
                KeyboardUtils.hideSoftInput(this);
                getProductsBySearch();
                break;
        }
    }

    /**
     * Each row action opens another screen through ARouter, passing the row position and the row's
     * ProductBean under the keys ProductPos and ProductBean, the same keys UpdateProductActivity's
     * injector reads back.
     */
    private ProductAdapter.ProductListener productListener = new ProductAdapter.ProductListener() {
        @Override
        public void update(int pos, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_INFO_UPDATE)
                    .withInt("ProductPos", pos)
                    .withParcelable("ProductBean", bean)
                    .navigation();
        }

        @Override
        public void stock(int pos, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_STOCK_EDIT)
                    .withInt("ProductPos", pos)
                    .withParcelable("ProductBean", bean)
                    .navigation();
        }

        @Override
        public void album(int pos, ProductBean bean) {
            ARouter.getInstance().build(ArouterPath.PRODUCT_ACT_ALBUM_UPDATE)
                    .withInt("ProductPos", pos)
                    .withParcelable("ProductBean", bean)
                    .navigation();
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getProductsBySearch();
        }
    };

    /**
     * Sends the staff id, the merchant id and the trimmed search text. On success the refresh
     * spinner ends, and the list and the id map are both emptied and refilled from the reply. A
     * null reply or null data counts as no results.
     */
    private void getProductsBySearch() {
        ProductService.getProductsBySearch(StaffProvider.getInst().getStaffId(),
                StaffProvider.getInst().getMerchantId(), et_search.getText().toString().trim(), bindToLifecycle(), new OnNetSubscriber<RespBean<List<ProductBean>>>() {
                    @Override
                    public void onSuccess(RespBean<List<ProductBean>> result) {
                        finishRefresh(true);
                        productList.clear();
                        // Clearing the map together with the list keeps every stored index inside
                        // the new list. A stale entry would point a stock reply at a row of the
                        // old result.
                        productIndexMap.clear();
                        if (result != null && result.getData() != null) {
                            productList.addAll(result.getData());
                        }
                        if (productList.size() > 0) {
                            // A non-empty result is drawn once getProductStocks is answered and
                            // notifies the adapter.
                            getProductStocks();
                        } else {
                            // For an empty result the emptied list is redrawn right away, so rows
                            // from the previous search disappear.
                            ToastUtils.showShort(R.string.search_no_result_please_retry);
                            if (productAdapter == null) {
                                productAdapter = new ProductAdapter(SearchProductActivity.this, productList, productListener);
                                rv_list.setAdapter(productAdapter);
                            } else {
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        ToastUtils.showShort(R.string.search_no_result_please_retry);
                        finishRefresh(false);
                    }
                });
    }

    /**
     * Builds one comma-separated id string for the whole list and records each id's row in
     * productIndexMap, then asks for all stocks in one request. For ids 5, 9 and 12 it sends
     * "5,9,12" and stores 5→0, 9→1 and 12→2.
     */
    private void getProductStocks() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            // The builder is empty only before the first id, so a comma goes before every id
            // except the first.
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(productList.get(i).getCommodity_id());
            productIndexMap.put(productList.get(i).getCommodity_id(), i);
        }
        ProductService.getProductStocks(StaffProvider.getInst().getStaffId(), stringBuilder.toString(), bindToLifecycle(), new OnNetSubscriber<RespBean<List<ProductStockBean>>>() {
            @Override
            public void onSuccess(RespBean<List<ProductStockBean>> result) {
                if (result != null && result.getData() != null) {
                    // Each stock entry is matched to its row by commodity id, and an entry whose
                    // id is not in the map is skipped. With the map above, a reply for id 9 with
                    // num 3 sets row 1's stock to 3, copies its stock id and sets stockEnable to
                    // true, while rows 0 and 2 stay as they were. Products with no entry keep the
                    // stock fields the search returned.
                    for (int i = 0; i < result.getData().size(); i++) {
                        ProductStockBean productStockBean = result.getData().get(i);
                        Integer index = productIndexMap.get(productStockBean.getCommodity_id());
                        if (index != null) {
                            ProductBean bean = productList.get(index);
                            if (bean != null && productStockBean.getCommodity_id() == bean.getCommodity_id()) {
                                bean.setCommodity_stock_id(productStockBean.getCommodity_stock_id());
                                bean.setStock(productStockBean.getNum());
                                bean.setStockEnable(true);
                            }
                        }
                    }
                }
                // The whole list is redrawn once per search, here after the stock data is merged.
                if (productAdapter == null) {
                    productAdapter = new ProductAdapter(SearchProductActivity.this, productList, productListener);
                    rv_list.setAdapter(productAdapter);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                if (productAdapter == null) {
                    productAdapter = new ProductAdapter(SearchProductActivity.this, productList, productListener);
                    rv_list.setAdapter(productAdapter);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Creates a stock record for a product. On success, the row found through productIndexMap is
     * marked stock-enabled and given the new count, plus the new stock id if the reply carries
     * one, and then only that row is redrawn. A row no longer in the map, for example after a new
     * search replaced the list, is left alone.
     */
    private void createStock(int commodityId, int stock) {
        ProductService.createStock(StaffProvider.getInst().getStaffId(), commodityId, stock, bindToLifecycle(), new OnNetSubscriber<RespBean<CreateStockBean>>() {
            @Override
            public void onSuccess(RespBean<CreateStockBean> result) {
                ToastUtils.showShort(R.string.set_stock_success);
                Integer index = productIndexMap.get(commodityId);
                if (index != null) {
                    productList.get(index).setStockEnable(true);
                    productList.get(index).setStock(stock);
                    if (result != null && result.getData() != null) {
                        // Storing the stock id lets a later edit of the same row take the update
                        // path in the SetStockSearchEvent handler.
                        productList.get(index).setCommodity_stock_id(result.getData().getCommodity_stock_id());
                    }
                    productAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {

            }
        });
    }

    /**
     * Changes an existing stock record, addressed by stockId, while commodityId is used only to
     * find the row to redraw. On success the row's count is set to the new value, and its stock id
     * stays as it is.
     */
    private void updateStock(int commodityId, int stockId, int stock) {
        ProductService.updateStock(StaffProvider.getInst().getStaffId(), stockId, stock, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> result) {
                ToastUtils.showShort(R.string.set_stock_success);
                Integer index = productIndexMap.get(commodityId);
                if (index != null) {
                    productList.get(index).setStockEnable(true);
                    productList.get(index).setStock(stock);
                    productAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {

            }
        });
    }

    private void finishRefresh(boolean success) {
        // unbind sets srl_smart to null, so a reply that arrives after the views are released
        // skips the spinner instead of touching a null view.
        if (srl_smart != null) {
            srl_smart.finishRefresh(success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProductSearchEvent event) {
        getProductsBySearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetStockSearchEvent event) {
        // A stock-enabled product is updated through its commodity_stock_id, and any other product
        // gets a new stock record. The row is then found by commodity id, not by position.
        if (event.getBean().isStockEnable()) {
            updateStock(event.getBean().getCommodity_id(), event.getBean().getCommodity_stock_id(), event.getNewStock());
        } else {
            createStock(event.getBean().getCommodity_id(), event.getNewStock());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when finishing, it tells the main product list to reload so it shows changes made
        // here. When finishing or being recreated, it stops receiving events.
        if (isFinishing() || isChangingConfigurations()) {
            if (isFinishing()) {
                EventBus.getDefault().post(new RefreshProductEvent());
            }
            EventBus.getDefault().unregister(this);
        }
    }
}
