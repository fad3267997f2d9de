package com.xy.merchant.domain.bean.merchant;

/**
 * The merchant's details, also sent back as the body of the update. province_id, city_id and
 * district_id are the 2-digit parts of the 6-digit area code; intro holds the business time.
 */
public class MerchantBean {

    private int merchant_id;
    private String name;
    private String logo;
    private String address;
    private String intro;
    private String mobile;
    private int province_id;
    private int city_id;
    private int district_id;
    private long staff_id;
    private long user_id;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setStaff_id(long staff_id) {
        this.staff_id = staff_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
