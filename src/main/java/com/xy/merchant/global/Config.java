/*
 * One base-URL constant ending in a slash; the compiler inlines it into each class that uses it.
 */
package com.xy.merchant.global;

public class Config {

  public static final String SERVER_URL = "https://sys.merchant-app.example/";
}
