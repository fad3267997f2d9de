/*
 * Carries one price-type int, stored as given without any check against a set of allowed values.
 */
package com.xy.merchant.event.product;

public class ChoosePriceTypeEvent {

  private int priceType;

  public ChoosePriceTypeEvent(int priceType) {
    this.priceType = priceType;
  }

  public int getPriceType() {
    return priceType;
  }

  public void setPriceType(int priceType) {
    this.priceType = priceType;
  }
}
