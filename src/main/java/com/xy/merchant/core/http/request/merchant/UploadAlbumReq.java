package com.xy.merchant.core.http.request.merchant;

public class UploadAlbumReq {

    private long staff_id;
    private int merchant_id;
    private int img_type;
    private String img_url;

    public UploadAlbumReq(long staff_id, int merchant_id, int img_type, String img_url) {
        this.staff_id = staff_id;
        this.merchant_id = merchant_id;
        this.img_type = img_type;
        this.img_url = img_url;
    }
}
