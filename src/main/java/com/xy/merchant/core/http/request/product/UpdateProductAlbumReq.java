package com.xy.merchant.core.http.request.product;

public class UpdateProductAlbumReq {

    private long staff_id;
    private int album_id;
    private int img_type;

    public UpdateProductAlbumReq(long staff_id, int album_id, int img_type) {
        this.staff_id = staff_id;
        this.album_id = album_id;
        this.img_type = img_type;
    }
}
