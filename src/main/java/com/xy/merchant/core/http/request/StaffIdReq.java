package com.xy.merchant.core.http.request;

public class StaffIdReq {

    private long staff_id;

    public StaffIdReq(long staff_id) {
        this.staff_id = staff_id;
    }
}
