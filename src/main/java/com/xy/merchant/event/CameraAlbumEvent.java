/*
 * Carries one mutable boolean, set at construction and changeable later through setCamera.
 */
package com.xy.merchant.event;

public class CameraAlbumEvent {

  private boolean isCamera;

  public CameraAlbumEvent(boolean isCamera) {
    this.isCamera = isCamera;
  }

  public boolean isCamera() {
    return isCamera;
  }

  public void setCamera(boolean camera) {
    isCamera = camera;
  }
}
