/*
 * Carries a single commodity_stock_id through a getter and setter. The value stays 0 until it is
 * set.
 */
package com.xy.merchant.domain.bean.product;

public class CreateStockBean {

    private int commodity_stock_id;

    public int getCommodity_stock_id() {
        return commodity_stock_id;
    }

    public void setCommodity_stock_id(int commodity_stock_id) {
        this.commodity_stock_id = commodity_stock_id;
    }
}
