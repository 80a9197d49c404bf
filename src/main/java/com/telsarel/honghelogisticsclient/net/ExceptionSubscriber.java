/*
 * An Rx Subscriber that forwards each of its three events to an optional SimpleCallback and does
 * nothing when that callback is null.
 */
package com.telsarel.honghelogisticsclient.net;

import android.app.Application;

import com.telsarel.honghelogisticsclient.utils.LogUtils;

import rx.Subscriber;

/**
 * Hands an Observable's events on to a SimpleCallback; failures are logged before the callback
 * hears of them.
 */
public class ExceptionSubscriber<T> extends Subscriber<T> {

    private final SimpleCallback<T> simpleCallback;
    /**
     * Used only for its package name as a log prefix. It must be non-null, or onError throws
     * before the callback is reached.
     */
    private final Application application;

    public ExceptionSubscriber(SimpleCallback<T> simpleCallback, Application application) {
        this.simpleCallback = simpleCallback;
        this.application = application;
    }

    @Override
    public void onCompleted() {
        if (simpleCallback != null) {
            simpleCallback.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logging comes first, so the failure is recorded even if the callback itself throws.
        LogUtils.e(application.getPackageName() + " request failed: " + e);
        if (simpleCallback != null) {
            simpleCallback.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (simpleCallback != null) {
            simpleCallback.onNext(t);
        }
    }
}
