package com.xy.merchant.core.http.bean;

/**
 * The envelope of every answer: code 0 is success, any other code is an error that ErrorUtils
 * knows, with msg from the server.
 */
public class RespBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
