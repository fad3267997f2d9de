/*
 * Holds no data; its explicit no-argument constructor adds nothing beyond the default.
 */
package com.xy.merchant.event;

public class ScanEvent {

  public ScanEvent() {
  }
}
