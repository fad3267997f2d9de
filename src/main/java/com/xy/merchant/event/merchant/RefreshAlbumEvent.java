/*
 * Mutable holder of an album type, an album id and a path string, all stored as given; the path
 * may be null since nothing checks it.
 */
package com.xy.merchant.event.merchant;

public class RefreshAlbumEvent {

  private int albumType;

  /**
   * The underscore name drives the accessor names getAlbum_id and setAlbum_id.
   */
  private int album_id;

  private String albumPath;

  public RefreshAlbumEvent(int albumType, int album_id, String albumPath) {
    this.albumType = albumType;
    this.album_id = album_id;
    this.albumPath = albumPath;
  }

  public int getAlbumType() {
    return albumType;
  }

  public void setAlbumType(int albumType) {
    this.albumType = albumType;
  }

  public int getAlbum_id() {
    return album_id;
  }

  public void setAlbum_id(int album_id) {
    this.album_id = album_id;
  }

  public String getAlbumPath() {
    return albumPath;
  }

  public void setAlbumPath(String albumPath) {
    this.albumPath = albumPath;
  }
}
