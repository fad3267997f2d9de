package com.xy.merchant.domain.bean.order;

/**
 * One product line of a sub-order; the prices are in cents.
 */
public class SubOrderDetailBean {

    private String product_name;
    private String standard_name;
    private int product_cnt;
    private int currency_type;
    private long base_price;
    private long trans_price;

    public String getProduct_name() {
        return product_name;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public int getProduct_cnt() {
        return product_cnt;
    }

    public int getCurrency_type() {
        return currency_type;
    }

    public long getBase_price() {
        return base_price;
    }

    public long getTrans_price() {
        return trans_price;
    }
}
