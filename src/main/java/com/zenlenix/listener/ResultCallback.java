/*
 * Reports an operation's outcome as a failure or success message.
 */
package com.zenlenix.listener;

public interface ResultCallback {
    void onFailure(String errorMessage);

    void onSuccess(String successMessage);
}
