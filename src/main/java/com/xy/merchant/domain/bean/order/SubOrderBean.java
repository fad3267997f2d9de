package com.xy.merchant.domain.bean.order;

import java.util.List;

/**
 * One sub-order. status: 1 init, 2 paid, 3 cancelled, 4 finished, 5 refunded; created_at is in
 * epoch millis.
 */
public class SubOrderBean {

    private int sub_order_id;
    private String sub_order_sn;
    private long created_at;
    private int status;
    private List<SubOrderDetailBean> details;

    public int getSub_order_id() {
        return sub_order_id;
    }

    public String getSub_order_sn() {
        return sub_order_sn;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public List<SubOrderDetailBean> getDetails() {
        return details;
    }
}
