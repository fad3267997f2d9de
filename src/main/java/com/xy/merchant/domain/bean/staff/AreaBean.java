package com.xy.merchant.domain.bean.staff;

import java.util.List;

/**
 * One area of assets/area.json: province, city or district, with its 6-digit code (2 digits per
 * level, e.g. 110105) and the areas under it.
 */
public class AreaBean {

    private long code;
    private String name;
    private List<AreaBean> children;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AreaBean> getChildren() {
        return children;
    }
}
