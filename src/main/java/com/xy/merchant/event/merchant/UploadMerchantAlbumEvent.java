package com.xy.merchant.event.merchant;

/**
 * albumType is not range-checked; MerchantAlbumBean defines ALBUM_TYPE_MERCHANT 1 and ALBUM_TYPE_DISH 2.
 */
public class UploadMerchantAlbumEvent {

  private int albumType;

  public UploadMerchantAlbumEvent(int albumType) {
    this.albumType = albumType;
  }

  public int getAlbumType() {
    return albumType;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }
}
