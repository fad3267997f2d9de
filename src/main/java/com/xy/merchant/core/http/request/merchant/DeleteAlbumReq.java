package com.xy.merchant.core.http.request.merchant;

public class DeleteAlbumReq {

    private long staff_id;
    private int album_id;

    public DeleteAlbumReq(long staff_id, int album_id) {
        this.staff_id = staff_id;
        this.album_id = album_id;
    }
}
