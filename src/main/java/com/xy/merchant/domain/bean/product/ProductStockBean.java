/*
 * Holds one stock entry for a commodity: its stock id, merchant and commodity ids, the commodity
 * name, currency type, price and quantity. It is a plain getter/setter holder, is not Parcelable,
 * and does no checking or conversion of any value.
 */
package com.xy.merchant.domain.bean.product;

public class ProductStockBean {
    /**
     *    "commodity_stock_id": 1,
     "merchant_id": 1,
     "commodity_id": 1,
     "currency_type": 1,
     "trans_price": 12,
     "num": 5
     */

    private int commodity_stock_id;
    private int merchant_id;
    private int commodity_id;
    /**
     * Does not appear in the sample JSON in the class comment, so it stays null when a source
     * omits it.
     */
    private String commodity_name;
    private int currency_type;
    /**
     * An int here, whereas ProductBean stores trans_price as a long. Copying a ProductBean price
     * into this field would need a narrowing cast.
     */
    private int trans_price;
    /**
     * Counts units in this stock entry. Nothing prevents a negative value.
     */
    private int num;


    public int getCommodity_stock_id() {
        return commodity_stock_id;
    }

    public void setCommodity_stock_id(int commodity_stock_id) {
        this.commodity_stock_id = commodity_stock_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public int getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(int currency_type) {
        this.currency_type = currency_type;
    }

    public int getTrans_price() {
        return trans_price;
    }

    public void setTrans_price(int trans_price) {
        this.trans_price = trans_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
