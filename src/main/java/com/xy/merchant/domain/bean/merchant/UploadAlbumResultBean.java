package com.xy.merchant.domain.bean.merchant;

public class UploadAlbumResultBean {

    private int album_id;

    public int getAlbum_id() {
        return album_id;
    }
}
