/*
 * Callback for an async operation: data on success, a code and message otherwise.
 */
package com.zalvovel.mifeng.base;

public interface ResultCallback<T> {
    void onError(int resultCode, String message);

    void onSuccess(T data);

    void onFailure(int resultCode, String message);

}
