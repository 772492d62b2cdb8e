package com.zenlenix.base;

/**
 * Result of a server call: the data on success, the code and message on failure.
 */
public interface HttpResultCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
