package com.telsarel.honghelogisticsclient.net;

/**
 * What a screen hears of one request, on the main thread.
 */
public interface SimpleCallback<T> {

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
