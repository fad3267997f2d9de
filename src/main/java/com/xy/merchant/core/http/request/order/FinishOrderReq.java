package com.xy.merchant.core.http.request.order;

/**
 * Moves a sub-order from init_status to dest_status.
 */
public class FinishOrderReq {

    private long staff_id;
    private int sub_order_id;
    private int init_status;
    private int dest_status;

    public FinishOrderReq(long staff_id, int sub_order_id, int init_status, int dest_status) {
        this.staff_id = staff_id;
        this.sub_order_id = sub_order_id;
        this.init_status = init_status;
        this.dest_status = dest_status;
    }
}
