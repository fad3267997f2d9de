/*
 * Mutable holder of three unrelated ints (album type, a position and an album id), all set by the
 * constructor and none range-checked, so a negative or stale position passes through unchanged.
 */
package com.xy.merchant.event.merchant;

public class DeleteAlbumEvent {

  private int albumType;

  private int deletePos;

  private int albumId;

  public DeleteAlbumEvent(int albumType, int deletePos, int albumId) {
    this.albumType = albumType;
    this.deletePos = deletePos;
    this.albumId = albumId;
  }

  public int getAlbumType() {
    return albumType;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public int getDeletePos() {
    return deletePos;
  }

  public void setDeletePos(int deletePos) {
    this.deletePos = deletePos;
  }

  public int getAlbumId() {
    return albumId;
  }

  public void setAlbumId(int albumId) {
    this.albumId = albumId;
  }
}
