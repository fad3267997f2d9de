package com.xy.merchant.core.http.request.product;

public class UpdateStockReq {

    private long staff_id;
    private int commodity_stock_id;
    private int stock;

    public UpdateStockReq(long staff_id, int commodity_stock_id, int stock) {
        this.staff_id = staff_id;
        this.commodity_stock_id = commodity_stock_id;
        this.stock = stock;
    }
}
