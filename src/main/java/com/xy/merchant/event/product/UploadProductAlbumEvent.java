/*
 * Empty marker type; its class is the whole message.
 */
package com.xy.merchant.event.product;

public class UploadProductAlbumEvent {
}
