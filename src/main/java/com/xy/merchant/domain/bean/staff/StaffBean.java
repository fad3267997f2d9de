package com.xy.merchant.domain.bean.staff;

import com.xy.merchant.domain.bean.staff.converter.ListConverter;
import com.xy.merchant.domain.bean.staff.converter.MerchantnfoConverter;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in staff as login answers it, kept in table STAFF_BEAN by StaffBeanDao. role_ids and
 * merchant are stored as JSON text.
 */
@Entity
public class StaffBean {

    @Id
    private long staff_id;
    private String staff_name;
    private String csrf_secret;
    private String access_token;
    private String refresh_token;
    @Convert(converter = ListConverter.class, columnType = String.class)
    private List<Long> role_ids;
    @Convert(converter = MerchantnfoConverter.class, columnType = String.class)
    private MerchantInfoBean merchant;

    public StaffBean(long staff_id, String staff_name, String csrf_secret, String access_token,
                     String refresh_token, List<Long> role_ids, MerchantInfoBean merchant) {
        this.staff_id = staff_id;
        this.staff_name = staff_name;
        this.csrf_secret = csrf_secret;
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.role_ids = role_ids;
        this.merchant = merchant;
    }

    public StaffBean() {
    }

    public long getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(long staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getCsrf_secret() {
        return csrf_secret;
    }

    public void setCsrf_secret(String csrf_secret) {
        this.csrf_secret = csrf_secret;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public List<Long> getRole_ids() {
        return role_ids;
    }

    public void setRole_ids(List<Long> role_ids) {
        this.role_ids = role_ids;
    }

    public MerchantInfoBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantInfoBean merchant) {
        this.merchant = merchant;
    }
}
