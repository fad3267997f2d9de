/*
 * Fieldless marker type; a receiver learns only which class arrived.
 */
package com.xy.merchant.event.product;

public class RefreshProductEvent {
}
