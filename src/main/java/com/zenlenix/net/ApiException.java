/*
 * Unchecked exception holding a result code and a separate integer tag; constructors without a
 * result code set code to ERROR, and tag stays 0 when not passed.
 */
package com.zenlenix.net;

/**
 * API异常
 */
public class ApiException extends RuntimeException {
    /**
     * 请求失败
     */
    public static final int REQUEST_FAIL = 1;

    public static final int ERROR = -1;

    public int code;

    public int tag;

    /**
     * resultCode becomes code, while the argument named code becomes tag.
     */
    public ApiException(int resultCode, String detailMessage, int code) {
        super(detailMessage);
        this.code = resultCode;
        this.tag = code;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.code = ERROR;
    }

    public ApiException(String detailMessage, int code) {
        super(detailMessage);
        this.code = ERROR;
        this.tag = code;
    }
}
