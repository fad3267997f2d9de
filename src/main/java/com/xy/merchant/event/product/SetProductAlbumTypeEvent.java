/*
 * Pairs one ProductAlbumBean, held by reference rather than copied, with a flag picking which of
 * two album roles it should get; both can be replaced later through setters.
 */
package com.xy.merchant.event.product;

import com.xy.merchant.domain.bean.product.ProductAlbumBean;

public class SetProductAlbumTypeEvent {

  private ProductAlbumBean bean;

  /**
   * 是设置为Cover 还是  Banner
   */
  private boolean isSetCover;

  public SetProductAlbumTypeEvent(ProductAlbumBean bean, boolean isSetCover) {
    this.bean = bean;
    this.isSetCover = isSetCover;
  }

  public ProductAlbumBean getBean() {
    return bean;
  }

  public void setBean(ProductAlbumBean bean) {
    this.bean = bean;
  }

  public boolean isSetCover() {
    return isSetCover;
  }

  public void setSetCover(boolean setCover) {
    isSetCover = setCover;
  }
}
