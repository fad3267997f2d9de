package com.xy.merchant.core.http.bean;

/**
 * The data of answers that carry none.
 */
public class EmptyData {
}
