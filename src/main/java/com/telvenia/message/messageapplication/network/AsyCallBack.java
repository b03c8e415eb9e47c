/*
 * Callback pair: success receives the payload, fail an error message.
 */
package com.telvenia.message.messageapplication.network;

public interface AsyCallBack<T> {
    void success(T t);

    void fail(String error);
}
