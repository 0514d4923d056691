/*
 * Generic response holder pairing an error code, SUCCESS (0) or FAILURE (1), with typed data and a
 * message; the default errorCode 0 equals SUCCESS.
 */
package com.obmebex.lib.gdx.core.data.web;

public class WebResponse<T> {

    public static final int SUCCESS = 0;

    public static final int FAILURE = 1;

    public int errorCode;

    public T data;

    public String message;

    public WebResponse() {
    }

    public WebResponse(int errorCode, T data, String message) {
        this.errorCode = errorCode;
        this.data = data;
        this.message = message;
    }
}
