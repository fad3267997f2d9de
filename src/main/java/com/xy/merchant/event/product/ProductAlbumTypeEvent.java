/*
 * Carries two independent flags, cover and camera, set together in the constructor; all four
 * combinations are allowed and each can be changed later.
 */
package com.xy.merchant.event.product;

public class ProductAlbumTypeEvent {

  private boolean isCover;

  private boolean isCamera;

  public ProductAlbumTypeEvent(boolean isCover, boolean isCamera) {
    this.isCover = isCover;
    this.isCamera = isCamera;
  }

  public boolean isCover() {
    return isCover;
  }

  public void setCover(boolean cover) {
    isCover = cover;
  }

  public boolean isCamera() {
    return isCamera;
  }

  public void setCamera(boolean camera) {
    isCamera = camera;
  }
}
