/*
 * Exception wrapping a cause with a status code; msg stays null until a caller assigns it.
 */
package com.telvenia.message.messageapplication.network;

public class ResponseThrowable extends Exception {
    public String msg;
    public int status;
    public ResponseThrowable(Throwable throwable, int errCode) {
        super(throwable);
        this.status = errCode;
    }
}
