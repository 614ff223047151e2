/*
 * Generic response envelope holding a numeric code, a message and a payload of type T. It has no
 * setters, so deserialization fills it.
 */
package com.melvero.utils;

public class HttpResult<T> {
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

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
