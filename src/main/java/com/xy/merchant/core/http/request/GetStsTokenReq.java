package com.xy.merchant.core.http.request;

public class GetStsTokenReq {

    private long staff_id;
    private int access_type;

    public GetStsTokenReq(long staff_id, int access_type) {
        this.staff_id = staff_id;
        this.access_type = access_type;
    }
}
