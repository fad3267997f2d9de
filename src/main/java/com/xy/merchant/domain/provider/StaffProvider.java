/*
 * Lazily created singleton holding the current StaffBean, plus read helpers that dig into it and
 * its merchant. The bean stays null until setStaffBean runs, and each helper checks for that,
 * falling back to 0 for ids and an empty string for text instead of throwing.
 */
package com.xy.merchant.domain.provider;

import com.xy.merchant.domain.bean.staff.StaffBean;

public class StaffProvider {

    /**
     * volatile is what makes the double-checked lock in getInst publish a fully constructed
     * instance.
     */
    private static volatile StaffProvider instance;

    public static StaffProvider getInst() {
        if (instance == null) {
            synchronized (StaffProvider.class) {
                if (instance == null) {
                    instance = new StaffProvider();
                }
            }
        }
        return instance;
    }

    private StaffProvider() {
    }

    private StaffBean staffBean;

    public StaffBean getStaffBean() {
        return staffBean;
    }

    public void setStaffBean(StaffBean staffBean) {
        this.staffBean = staffBean;
    }

    /**
     * 0 stands for both a missing staff bean and a missing merchant, so callers can't tell those
     * apart from a real id of 0.
     */
    public int getMerchantId() {
        if (staffBean == null)
            return 0;
        if (staffBean.getMerchant() == null)
            return 0;
        return staffBean.getMerchant().getMerchant_id();
    }

    public long getStaffId() {
        if (staffBean == null) {
            return 0;
        }
        return staffBean.getStaff_id();
    }

    public String getStaffName() {
        if (staffBean == null) {
            return "";
        }
        return staffBean.getStaff_name();
    }

    public String getMerchantName() {
        if (staffBean == null)
            return "";
        if (staffBean.getMerchant() == null)
            return "";
        return staffBean.getMerchant().getName();
    }

    public String getMerchantLogo() {
        if (staffBean == null)
            return "";
        if (staffBean.getMerchant() == null)
            return "";
        return staffBean.getMerchant().getLogo();
    }

    public String getBrand() {
        if (staffBean == null)
            return "";
        if (staffBean.getMerchant() == null)
            return "";
        return staffBean.getMerchant().getBrand();
    }
}
