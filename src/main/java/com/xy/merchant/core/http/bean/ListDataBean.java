package com.xy.merchant.core.http.bean;

import java.util.List;

/**
 * One page of a paged list: total_cnt counts all rows, details holds this page's.
 */
public class ListDataBean<T> {

    private int total_cnt;
    private List<T> details;

    public int getTotal_cnt() {
        return total_cnt;
    }

    public List<T> getDetails() {
        return details;
    }
}
