package com.xy.merchant.event;

/**
 * The access token renewed by HttpMethods, to be stored with the staff.
 */
public class AccessTokenEvent {

    private String accessToken;

    public AccessTokenEvent(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
