package com.xy.merchant.core.http.request.product;

/**
 * trans_price is in cents.
 */
public class CreateProductReq {

    private long staff_id;
    private int merchant_id;
    private String name;
    private String commodity_sn;
    private int currency_type;
    private int trans_price;
    private String brand;
    private String intro;

    public CreateProductReq(long staff_id, int merchant_id, String name, String commodity_sn, int currency_type, int trans_price, String brand, String intro) {
        this.staff_id = staff_id;
        this.merchant_id = merchant_id;
        this.name = name;
        this.commodity_sn = commodity_sn;
        this.currency_type = currency_type;
        this.trans_price = trans_price;
        this.brand = brand;
        this.intro = intro;
    }
}
