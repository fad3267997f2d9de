package com.xy.merchant.core.http.request.product;

public class CreateStockReq {

    private long staff_id;
    private int commodity_id;
    private int stock;

    public CreateStockReq(long staff_id, int commodity_id, int stock) {
        this.staff_id = staff_id;
        this.commodity_id = commodity_id;
        this.stock = stock;
    }
}
