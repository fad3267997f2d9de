package com.xy.merchant.core.http.request.product;

public class CreateProductAlbumReq {

    private long staff_id;
    private int commodity_id;
    private int img_type;
    private String img_url;

    public CreateProductAlbumReq(long staff_id, int commodity_id, int img_type, String img_url) {
        this.staff_id = staff_id;
        this.commodity_id = commodity_id;
        this.img_type = img_type;
        this.img_url = img_url;
    }
}
