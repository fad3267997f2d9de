/*
 * Empty marker type carrying no data, meaningful only by class.
 */
package com.xy.merchant.event.product;

public class RefreshProductAlbumEvent {
}
