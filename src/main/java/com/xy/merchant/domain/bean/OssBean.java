package com.xy.merchant.domain.bean;

/**
 * STS credentials and the bucket and endpoint of the picture store.
 */
public class OssBean {

    private String access_key;
    private String access_secret;
    private String security_token;
    private String sts_bucket;
    private String sts_endpoint;

    public String getAccess_key() {
        return access_key;
    }

    public String getAccess_secret() {
        return access_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getSts_bucket() {
        return sts_bucket;
    }

    public String getSts_endpoint() {
        return sts_endpoint;
    }
}
