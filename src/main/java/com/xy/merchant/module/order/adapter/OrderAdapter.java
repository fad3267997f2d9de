/*
 * Shows a list of sub-orders, one row per order, or a single no-data row when the list is null or
 * empty. getItemCount and getItemViewType use the same empty test, so an empty list gives exactly
 * one row, of type 0. Each order row shows its first detail's product and price, plus a status
 * that decides which action buttons appear. Button taps go to the OrderListener given at
 * construction. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged.
 */
package com.xy.merchant.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.order.SubOrderBean;
import com.xy.merchant.domain.bean.order.SubOrderDetailBean;
import com.xy.merchant.global.Constant;
import com.xy.merchant.utils.AppUtils;

import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Not copied: the caller's list is read directly on every bind.
     */
    private List<SubOrderBean> dataList;
    private OrderListener listener;

    public OrderAdapter(Context context, List<SubOrderBean> dataList, OrderListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * The view type comes from getItemViewType: 0 means the no-data row and 1 means an order row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 0 inflates an order row.
        if (viewType == 0)
            return new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.item_no_data, viewGroup, false));
        else
            return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.order_item_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof OrderHolder) {
            OrderHolder holder = (OrderHolder) viewHolder;
            // Order holders exist only while the list is non-empty, so the position is within the
            // list here.
            final SubOrderBean subOrderBean = dataList.get(position);
            holder.tv_order_id.setText(subOrderBean.getSub_order_sn());
            // getCreated_at is treated as epoch milliseconds and formatted with the given pattern.
            holder.tv_date_time.setText(TimeUtils.millis2String(subOrderBean.getCreated_at(), "yyyy.MM.dd HH:mm:ss"));
            // Only the first detail is shown; an order with three details still shows a single
            // product line.
            if (subOrderBean.getDetails() != null && subOrderBean.getDetails().size() > 0) {
                SubOrderDetailBean detailBean = subOrderBean.getDetails().get(0);
                // For example, product "Tea", standard "Large" and count 2 give "Tea Large * 2".
                holder.tv_order_obj_name.setText(String.format(Locale.CHINA, "%s %s * %d",
                        detailBean.getProduct_name(), detailBean.getStandard_name(),
                        detailBean.getProduct_cnt()));

                holder.tv_price.setText(subOrderBean.getSub_order_sn());
                // For TYPE_COIN, base and trans price are added and passed with 0 as the second
                // value; otherwise they are passed separately. For example, base 10 and trans 2
                // pass (12, 0) for coin and (10, 2) otherwise.
                if (detailBean.getCurrency_type() == Constant.TYPE_COIN)
                    AppUtils.setDiscountWidget(detailBean.getBase_price() + detailBean.getTrans_price(), 0, holder.tv_price);
                else
                    AppUtils.setDiscountWidget(detailBean.getBase_price(), detailBean.getTrans_price(), holder.tv_price);
            } else {
                // A recycled holder would otherwise keep another order's product and price.
                holder.tv_order_obj_name.setText("");
                holder.tv_price.setText("");
            }

            // Every branch sets all three button visibilities, because holders are recycled and an
            // omitted one would keep the previous order's state. Only PAID shows verification;
            // only CANCEL shows refund verification and reject.
            switch (subOrderBean.getStatus()) {
                case Constant.EXCHANGE_PAID:
                    holder.tv_status.setText(R.string.has_paid);
                    holder.btn_verification.setVisibility(View.VISIBLE);
                    holder.btn_verification_refund.setVisibility(View.GONE);
                    holder.btn_refund.setVisibility(View.GONE);
                    break;
                case Constant.EXCHANGE_CANCEL:
                    holder.tv_status.setText(R.string.has_cancel);
                    holder.btn_verification.setVisibility(View.GONE);
                    holder.btn_verification_refund.setVisibility(View.VISIBLE);
                    holder.btn_refund.setVisibility(View.VISIBLE);
                    break;
                case Constant.EXCHANGE_FINISH:
                    holder.tv_status.setText(R.string.has_finished);
                    holder.btn_verification.setVisibility(View.GONE);
                    holder.btn_verification_refund.setVisibility(View.GONE);
                    holder.btn_refund.setVisibility(View.GONE);
                    break;
                case Constant.EXCHANGE_REFUND:
                    holder.tv_status.setText(R.string.has_refund);
                    holder.btn_verification.setVisibility(View.GONE);
                    holder.btn_verification_refund.setVisibility(View.GONE);
                    holder.btn_refund.setVisibility(View.GONE);
                    break;
                default:
                    // An unknown status shows its raw number, for example 9 shows "9", and hides
                    // all buttons.
                    holder.tv_status.setText(String.valueOf(subOrderBean.getStatus()));
                    holder.btn_verification.setVisibility(View.GONE);
                    holder.btn_verification_refund.setVisibility(View.GONE);
                    holder.btn_refund.setVisibility(View.GONE);
                    break;
            }

            //核销
            holder.btn_verification.setOnClickListener(v -> {
                // Listeners are set again on every bind, so a recycled row calls back with this
                // row's order and position.
                listener.verification(position, subOrderBean);
            });

            //退款核销
            holder.btn_verification_refund.setOnClickListener(v -> {
                listener.verificationRefund(position, subOrderBean);
            });

            //退款驳回
            holder.btn_refund.setOnClickListener(v -> {
                listener.reject(position, subOrderBean);
            });

        } else if (viewHolder instanceof NoDataHolder) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            // The no-data row uses no list data; its text is fixed.
            holder.tv_no_data.setText(R.string.have_no_order_by_now);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 orders give 3 rows, while 0 orders or a null list give 1 row for the
        // no-data message.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position, so all rows
        // in one state share a type.
        return dataList != null && dataList.size() > 0 ? 1 : 0;
    }

    class OrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_id)
        TextView tv_order_id;

        @BindView(R.id.tv_date_time)
        TextView tv_date_time;

        @BindView(R.id.tv_order_obj_name)
        TextView tv_order_obj_name;

        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.btn_verification)
        Button btn_verification;

        @BindView(R.id.btn_verification_refund)
        Button btn_verification_refund;

        @BindView(R.id.btn_refund)
        Button btn_refund;

        OrderHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; this must happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        NoDataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the adapter; each callback receives the row position at
     * bind time and that row's order.
     */
    public interface OrderListener {
        /**
         * 订单项核销
         */
        void verification(int position, final SubOrderBean subOrderBean);

        /**
         * 订单项退款核销
         */
        void verificationRefund(int position, final SubOrderBean subOrderBean);

        /**
         * 订单项退款驳回
         */
        void reject(int position, final SubOrderBean subOrderBean);
    }
}
