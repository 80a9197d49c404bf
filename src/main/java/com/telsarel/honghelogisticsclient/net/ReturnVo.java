package com.telsarel.honghelogisticsclient.net;

/**
 * The server's answer: Result is a status code such as "200" or "209", Data the payload.
 */
public class ReturnVo<T> {

    private String Result;
    private T Data;

    public String getResult() {
        return Result;
    }

    public T getData() {
        return Data;
    }
}
