/*
 * Callback that receives a dialog's typed result, such as the confirmed text from
 * SimpleEditDialog.
 */
package com.zenlenix.dialog;

public interface DialogResultListener<T> {
    void onResult(T t);
}
