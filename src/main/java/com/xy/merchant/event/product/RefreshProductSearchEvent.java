/*
 * Empty marker type, distinct from RefreshProductEvent only by its class.
 */
package com.xy.merchant.event.product;

public class RefreshProductSearchEvent {
}
