/*
 * Fieldless marker type whose only content is its class.
 */
package com.xy.merchant.event.staff;

public class SureToQuitEvent {
}
