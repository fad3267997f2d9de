/*
 * Empty type with no fields; only its class tells receivers anything.
 */
package com.xy.merchant.event;

public class RetryLoginEvent {
}
