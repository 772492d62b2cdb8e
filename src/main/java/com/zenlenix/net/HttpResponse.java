/*
 * Common response envelope: code 0 means success, and 30004 is the value isLoginExpired tests for.
 */
package com.zenlenix.net;

public class HttpResponse<T> {
    public int code;

    public String errmsg;

    public T data;

    public boolean isSuccess()
    {
        return this.code == 0;
    }

    public boolean isLoginExpired()
    {
        return this.code == 30004;
    }
}
