/*
 * Lists one user's orders for the current staff member and merchant, and lets staff verify, refund
 * or reject an order after a confirmation dialog. init registers for events, sets up
 * pull-to-refresh and makes the first request. Each refresh, and each RefreshOrderEvent marked as
 * a user event, repeats getUserOrders, which refills orderList and then either creates the adapter
 * or notifies it. A successful status change posts two RefreshOrderEvents, one true and one false,
 * so this list and any other order list listening both reload.
 */
package com.xy.merchant.module.order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.order.SubOrderBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.order.RefreshOrderEvent;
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

public class UserOrderFragment extends BaseFragment {

    /**
     * Filled from the "UserId" argument by the fragment's autowired injector; it is 0 if the
     * argument is absent.
     */
    @Autowired(name = "UserId")
    long userId;

    /**
     * Sent unchanged to the server as the order filter for the request.
     */
    @Autowired(name = "OrderType")
    int orderType;

    @BindView(R.id.srl_smart)
    SmartRefreshLayout srl_smart;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Shared with the adapter by reference: getUserOrders clears and refills this same list, so
     * the adapter shows new data only after notifyDataSetChanged.
     */
    private List<SubOrderBean> orderList = new ArrayList<>();

    /**
     * Stays null until the first successful load; later loads only notify it.
     */
    private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.order_frag_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers again while still registered.
        EventBus.getDefault().register(this);

        srl_smart.setEnableRefresh(true);
        // Load-more is off because the order request takes no page argument.
        srl_smart.setEnableLoadMore(false);
        srl_smart.setOnRefreshListener(refreshListener);

        rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_list.setHasFixedSize(true);
        // The initial load; later loads come from pull-to-refresh or a user RefreshOrderEvent.
        getUserOrders();
    }

    /**
     * 刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            getUserOrders();
        }
    };

    /**
     * 获取用户下的订单
     */
    private void getUserOrders() {

        // Sends the staff id, merchant id, user id and order type; the response's data list
        // replaces orderList as a whole.
        OrderService.getUserOrders(StaffProvider.getInst().getStaffId(), StaffProvider.getInst().getMerchantId(),
                userId, orderType, bindToLifecycle(), new OnNetSubscriber<RespBean<List<SubOrderBean>>>() {
                    @Override
                    public void onSuccess(RespBean<List<SubOrderBean>> orderRespInfoBean) {

                        // Stops the refresh spinner first, whatever data came back.
                        finishRefresh(true);
                        // Cleared before the null check, so a response with null data empties the
                        // list and the adapter shows its no-data row.
                        orderList.clear();
                        if (orderRespInfoBean != null && orderRespInfoBean.getData() != null) {
                            orderList.addAll(orderRespInfoBean.getData());
                        }

                        // The first success creates the adapter around orderList. Later successes
                        // only notify, because the adapter already holds that same list.
                        if (adapter == null) {
                            adapter = new OrderAdapter(mActivity, orderList, orderListener);
                            rv_list.setAdapter(adapter);
                        }
                        else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // On failure the previous list stays on screen and only the spinner stops.
                        finishRefresh(false);
                    }
                });
    }

    /**
     * Asks the server to move one sub-order from initStatus to destStatus; the same pair then
     * picks the success toast.
     */
    private void finishOrCancelOrder(final SubOrderBean subOrderBean,
                                     final int initStatus, final int destStatus) {
        OrderService.finishOrCancelOrder(StaffProvider.getInst().getStaffId(), subOrderBean.getSub_order_id(),
                initStatus, destStatus, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> emptyDataRespBean) {
                // Both the user list (true) and the other list (false) are told to reload; this
                // fragment reacts only to the true event.
                EventBus.getDefault().post(new RefreshOrderEvent(true));
                EventBus.getDefault().post(new RefreshOrderEvent(false));
                // PAID to FINISH shows verification success, CANCEL to REFUND shows refund
                // success, CANCEL to PAID shows reject success; any other pair shows the unknown
                // string.
                if (initStatus == Constant.EXCHANGE_PAID && destStatus == Constant.EXCHANGE_FINISH) {
                    ToastUtils.showShort(R.string.verification_success);
                }
                else if (initStatus == Constant.EXCHANGE_CANCEL && destStatus == Constant.EXCHANGE_REFUND) {
                    ToastUtils.showShort(R.string.refund_success);
                }
                else if (initStatus == Constant.EXCHANGE_CANCEL && destStatus == Constant.EXCHANGE_PAID) {
                    ToastUtils.showShort(R.string.reject_success);
                }
                else {
                    ToastUtils.showShort(R.string.unknown);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    /**
     * srl_smart becomes null once the view bindings are cleared, so a response that arrives after
     * the view is gone skips the call.
     */
    private void finishRefresh(boolean success) {
        if (srl_smart != null) {
            srl_smart.finishRefresh(success);
        }
    }

    /**
     * 订单操作回调监听
     */
    private OrderAdapter.OrderListener orderListener = new OrderAdapter.OrderListener() {
        // Each action only opens a confirmation dialog; the server call runs from clickSure with
        // that action's status pair, and cancel does nothing.
        @Override
        public void verification(int position, final SubOrderBean subOrderBean) {
            //核销
            CustomDialog customDialog = new CustomDialog(mActivity, StringUtils.getString(R.string.tips), StringUtils.getString(R.string.are_you_sure_to_verification_the_order),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel), new CustomDialog.CustomDialogListener() {
                @Override
                public void clickSure() {
                    // Verification moves a paid order to finished.
                    finishOrCancelOrder(subOrderBean, Constant.EXCHANGE_PAID, Constant.EXCHANGE_FINISH);
                }

                @Override
                public void clickCancel() {
                }
            });
            customDialog.show();
        }

        @Override
        public void verificationRefund(int position, final SubOrderBean subOrderBean) {
            //核销退款
            CustomDialog customDialog = new CustomDialog(mActivity, StringUtils.getString(R.string.tips), StringUtils.getString(R.string.are_you_sure_to_verification_the_order_refund),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel), new CustomDialog.CustomDialogListener() {
                @Override
                public void clickSure() {
                    // Refund verification moves a cancelled order to refunded.
                    finishOrCancelOrder(subOrderBean, Constant.EXCHANGE_CANCEL, Constant.EXCHANGE_REFUND);
                }

                @Override
                public void clickCancel() {

                }
            });
            customDialog.show();
        }

        @Override
        public void reject(int position, final SubOrderBean subOrderBean) {
            //驳回
            CustomDialog customDialog = new CustomDialog(mActivity, StringUtils.getString(R.string.tips), StringUtils.getString(R.string.are_you_sure_to_reject_the_order),
                    StringUtils.getString(R.string.sure),
                    StringUtils.getString(R.string.cancel), new CustomDialog.CustomDialogListener() {
                @Override
                public void clickSure() {
                    // Reject moves a cancelled order back to paid.
                    finishOrCancelOrder(subOrderBean, Constant.EXCHANGE_CANCEL, Constant.EXCHANGE_PAID);
                }

                @Override
                public void clickCancel() {
                }
            });
            customDialog.show();
        }
    };

    /**
     * MAIN thread mode delivers the event on the UI thread, so getUserOrders can update views even
     * when the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOrderEvent refreshOrderEvent) {
        // Events whose isUser is false belong to another list and are ignored here.
        if (refreshOrderEvent.isUser()) {
            getUserOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the fragment would keep receiving events and reloading after its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
