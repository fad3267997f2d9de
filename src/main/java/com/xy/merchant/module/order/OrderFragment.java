/*
 * Shows one paged list of the merchant's orders, filtered by orderType, with pull-to-refresh and
 * load-more. It also lets staff verify an order, approve a refund or reject an order. Each page
 * request goes through getMerchantOrders: its result replaces orderList when the request starts at
 * 0 and is appended otherwise, and the shared list is handed to one adapter. A status change
 * confirmed in a dialog is sent through finishOrCancelOrder, which on success posts a
 * RefreshOrderEvent. Every registered instance then reloads all the rows it had loaded, so the
 * other lists pick up the moved order.
 */
package com.xy.merchant.module.order;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.order.OrderBean;
import com.xy.merchant.domain.bean.order.SubOrderBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.order.RefreshOrderEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseFragment;
import com.xy.merchant.module.order.adapter.OrderAdapter;
import com.xy.merchant.service.OrderService;
import com.xy.merchant.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = ArouterPath.ORDER_FRAG_LIST)
public class OrderFragment extends BaseFragment {

    @BindView(R.id.srl_smart)
    SmartRefreshLayout srl_smart;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Filled from the fragment arguments by ARouter injection; it is sent as the filter with every
     * page request.
     */
    @Autowired(name = "OrderType")
    int orderType;

    /**
     * Start index of the last page loaded. It grows by limit on each load-more, goes back by limit
     * when that load-more fails, and returns to 0 on refresh.
     */
    private int from = 0;
    /**
     * Page size; also the amount from moves by on each load-more.
     */
    private int limit = Constant.LIMIT;
    /**
     * Owned by this fragment and passed by reference to the adapter, so the list on screen updates
     * by mutating this list and calling notifyDataSetChanged.
     */
    private List<SubOrderBean> orderList = new ArrayList<>();
    /**
     * Created on the first successful load and reused for later ones.
     */
    @Nullable private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.order_frag_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        srl_smart.setEnableRefresh(true);
        // Load-more stays off until a response shows that more orders remain than are held.
        srl_smart.setEnableLoadMore(false);
        srl_smart.setOnRefreshLoadMoreListener(refreshLoadMoreListener);

        rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_list.setHasFixedSize(true);

        // The first load starts at 0, so its result replaces the list.
        getMerchantOrders(from, limit);
    }

    /**
     * The parameters shadow the fields: the callbacks read the from and limit of this call, while
     * the step back in onFail writes the field. A full reload passes from 0 with a larger limit,
     * so it clears the list and never steps the field back.
     */
    private void getMerchantOrders(int from, int limit) {
        OrderService.getMerchantOrders(
                from,
                limit,
                StaffProvider.getInst().getStaffId(),
                StaffProvider.getInst().getMerchantId(),
                orderType,
                bindToLifecycle(),
                new OnNetSubscriber<RespBean<OrderBean>>() {
                    @Override
                    public void onSuccess(RespBean<OrderBean> bean) {
                        // Ends both the refresh and the load-more indicators, whichever one
                        // started the request.
                        finishRefresh(true);
                        // Only a request from 0 clears the list first. For example, with a limit
                        // of 10, a load-more at 10 appends rows 10 to 19 after the existing 10.
                        if (from == 0) {
                            orderList.clear();
                        }
                        if (bean != null && bean.getData() != null && bean.getData().getSub_orders() != null) {
                            orderList.addAll(bean.getData().getSub_orders());
                            // Load-more stays enabled while the list holds fewer rows than
                            // total_cnt. For example, 20 held of 25 keeps it on and 25 of 25 turns
                            // it off. A response without data leaves the flag as it was.
                            srl_smart.setEnableLoadMore(orderList.size() < bean.getData().getTotal_cnt());
                        }

                        // notifyDataSetChanged is enough on later loads because the adapter reads
                        // the same orderList instance.
                        if (adapter == null) {
                            adapter = new OrderAdapter(mActivity, orderList, orderListener);
                            rv_list.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        finishRefresh(false);
                        // A failed load-more steps the field back, so the next one asks for the
                        // same page again.
                        if (from > 0) {
                            // Uses the parameter limit, which equals the field for load-more
                            // requests.
                            OrderFragment.this.from -= limit;
                        }
                    }
                });
    }

    /**
     * Each action opens a confirmation dialog and sends a status change only on Sure. The pair of
     * statuses passed decides the transition and, later, the success message. Cancel does nothing.
     */
    private OrderAdapter.OrderListener orderListener = new OrderAdapter.OrderListener() {
        @Override
        public void verification(int position, SubOrderBean orderBean) {
            new CustomDialog(
                    mActivity,
                    StringUtils.getString(R.string.tips),
                    StringUtils.getString(R.string.are_you_sure_to_verification_the_order),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel),
                    new CustomDialog.CustomDialogListener() {
                        @Override
                        public void clickSure() {
                            // Verify: a paid order moves to finished.
                            finishOrCancelOrder(orderBean, Constant.EXCHANGE_PAID, Constant.EXCHANGE_FINISH);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    }
                    ).show();
        }

        @Override
        public void verificationRefund(int position, SubOrderBean orderBean) {
            new CustomDialog(
                    mActivity,
                    StringUtils.getString(R.string.tips),
                    StringUtils.getString(R.string.are_you_sure_to_verification_the_order_refund),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel),
                    new CustomDialog.CustomDialogListener() {
                        @Override
                        public void clickSure() {
                            // Refund approval: a cancelled order moves to refunded.
                            finishOrCancelOrder(orderBean, Constant.EXCHANGE_CANCEL, Constant.EXCHANGE_REFUND);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    }
            ).show();
        }

        @Override
        public void reject(int position, SubOrderBean orderBean) {
            new CustomDialog(
                    mActivity,
                    StringUtils.getString(R.string.tips),
                    StringUtils.getString(R.string.are_you_sure_to_reject_the_order),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel),
                    new CustomDialog.CustomDialogListener() {
                        @Override
                        public void clickSure() {
                            // Reject: a cancelled order goes back to paid.
                            finishOrCancelOrder(orderBean, Constant.EXCHANGE_CANCEL, Constant.EXCHANGE_PAID);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    }
            ).show();
        }
    };

    private void finishOrCancelOrder(SubOrderBean subOrder, int initStatus, int destStatus) {
        // initStatus is the state the order is expected to be in and destStatus the state it
        // should reach; both are sent along with the sub-order id and the staff id.
        OrderService.finishOrCancelOrder(StaffProvider.getInst().getStaffId(),
                subOrder.getSub_order_id(),
                initStatus,
                destStatus, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
                    @Override
                    public void onSuccess(RespBean<EmptyData> resp) {
                        // isUser false makes every registered OrderFragment, this one included,
                        // reload the rows it has loaded.
                        EventBus.getDefault().post(new RefreshOrderEvent(false));
                        // The toast is picked from the same status pairs that the three dialog
                        // actions pass; any other pair shows the unknown message.
                        if (initStatus == Constant.EXCHANGE_PAID && destStatus == Constant.EXCHANGE_FINISH) {
                            ToastUtils.showShort(R.string.verification_success);
                        } else if (initStatus == Constant.EXCHANGE_CANCEL && destStatus == Constant.EXCHANGE_REFUND) {
                            ToastUtils.showShort(R.string.refund_success);
                        } else if (initStatus == Constant.EXCHANGE_CANCEL && destStatus == Constant.EXCHANGE_PAID) {
                            ToastUtils.showShort(R.string.reject_success);
                        } else {
                            ToastUtils.showShort(R.string.unknown);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Moves to the next page before asking for it; a failed request moves it back.
            from += limit;
            getMerchantOrders(from, limit);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Resets paging so the response replaces the list.
            from = 0;
            getMerchantOrders(from, limit);
        }
    };

    private void finishRefresh(boolean isSuccess) {
        // The view may already be destroyed when a response arrives, which leaves the bound field
        // null.
        if (srl_smart != null) {
            srl_smart.finishRefresh(isSuccess);
            srl_smart.finishLoadMore(isSuccess);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOrderEvent event) {
        // This list ignores events marked as user events.
        if (!event.isUser()) {
            // Asks in one request for every row loaded so far, from 0 up to from + limit. For
            // example, after two load-mores with a limit of 10, from is 20 and 30 rows are fetched
            // again, while the paging position stays the same.
            getMerchantOrders(0, from + limit);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
