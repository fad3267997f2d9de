package com.xy.merchant.core.http.request.product;

public class DeleteProductAlbumReq {

    private long staff_id;
    private int album_id;

    public DeleteProductAlbumReq(long staff_id, int album_id) {
        this.staff_id = staff_id;
        this.album_id = album_id;
    }
}
