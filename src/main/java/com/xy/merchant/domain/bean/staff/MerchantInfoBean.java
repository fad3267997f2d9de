package com.xy.merchant.domain.bean.staff;

/**
 * The staff's merchant as login answers it; logo is a full URL.
 */
public class MerchantInfoBean {

    private int merchant_id;
    private String name;
    private String logo;
    private String brand;

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand() {
        return brand;
    }
}
