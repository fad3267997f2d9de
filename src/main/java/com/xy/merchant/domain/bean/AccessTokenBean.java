package com.xy.merchant.domain.bean;

/**
 * The access token renewed with the refresh token.
 */
public class AccessTokenBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
