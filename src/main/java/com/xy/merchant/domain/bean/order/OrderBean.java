/*
 * Groups one page or batch of sub-orders with a total count. The count is a separate field that is
 * set on its own, so nothing here keeps it equal to the size of sub_orders.
 */
package com.xy.merchant.domain.bean.order;

import java.util.List;

public class OrderBean {

    private int total_cnt;
    private List<SubOrderBean> sub_orders;

    public List<SubOrderBean> getSub_orders() {
        return sub_orders;
    }

    public void setSub_orders(List<SubOrderBean> sub_orders) {
        this.sub_orders = sub_orders;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }

    public void setTotal_cnt(int total_cnt) {
        this.total_cnt = total_cnt;
    }
}
