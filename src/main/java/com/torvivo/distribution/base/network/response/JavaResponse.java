/*
 * Holds one backend reply as a status code, a message and a payload of the caller's type T; the
 * class exposes getters only, with no setters or constructor.
 */
package com.torvivo.distribution.base.network.response;

/**
 * The backend's envelope {code, msg, data}; code 0 is the only success.
 */
public class JavaResponse<T> {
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
