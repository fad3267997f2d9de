/*
 * Wraps one ProductAlbumBean by reference, not a copy, so later changes to that bean show through
 * getBean; null is accepted.
 */
package com.xy.merchant.event.product;

import com.xy.merchant.domain.bean.product.ProductAlbumBean;

public class DeleteProductAlbumEvent {

  private ProductAlbumBean bean;

  public DeleteProductAlbumEvent(ProductAlbumBean bean) {
    this.bean = bean;
  }

  public ProductAlbumBean getBean() {
    return bean;
  }

  public void setBean(ProductAlbumBean bean) {
    this.bean = bean;
  }
}
