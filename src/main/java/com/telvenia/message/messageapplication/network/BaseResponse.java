package com.telvenia.message.messageapplication.network;

/**
 * The server's reply envelope, read by Gson: status (200 is success), msg, errMsg and the payload
 * obj.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private String errMsg;
    private T obj;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", msg='" + msg + "', errMsg='" + errMsg
                + "', obj=" + obj + "}";
    }
}
