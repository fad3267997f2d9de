/*
 * Same three fields as SetStockEvent (position, ProductBean by reference and new stock), kept as a
 * separate class so receivers can tell the two apart by type alone; nothing is range-checked.
 */
package com.xy.merchant.event.product;

import com.xy.merchant.domain.bean.product.ProductBean;

public class SetStockSearchEvent {

  private int productPos;

  private ProductBean bean;

  private int newStock;

  public SetStockSearchEvent(int productPos, ProductBean bean, int newStock) {
    this.productPos = productPos;
    this.bean = bean;
    this.newStock = newStock;
  }

  public int getProductPos() {
    return productPos;
  }

  public void setProductPos(int productPos) {
    this.productPos = productPos;
  }

  public ProductBean getBean() {
    return bean;
  }

  public void setBean(ProductBean bean) {
    this.bean = bean;
  }

  public int getNewStock() {
    return newStock;
  }

  public void setNewStock(int newStock) {
    this.newStock = newStock;
  }
}
