/*
 * Receives one result of type T, such as InputDialog's trimmed text.
 */
package com.zenlenix.dialog;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

    void onResult(T result);

}
