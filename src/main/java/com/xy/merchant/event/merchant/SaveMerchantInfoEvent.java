/*
 * Empty marker type; only its class carries meaning, no data.
 */
package com.xy.merchant.event.merchant;

public class SaveMerchantInfoEvent {
}
