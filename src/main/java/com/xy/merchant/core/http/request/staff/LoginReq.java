package com.xy.merchant.core.http.request.staff;

/**
 * password is the MD5 of the password in upper-case hex.
 */
public class LoginReq {

    private int login_type;
    private String account;
    private String password;
    private String dev_token_id;

    public LoginReq(int login_type, String account, String password, String dev_token_id) {
        this.login_type = login_type;
        this.account = account;
        this.password = password;
        this.dev_token_id = dev_token_id;
    }
}
