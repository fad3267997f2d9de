/*
 * Carries a single commodity_id through a getter and setter. The value is 0 until it is set.
 */
package com.xy.merchant.domain.bean.product;

public class CreateProductBean {

    private int commodity_id;

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }
}
