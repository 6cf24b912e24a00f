package com.example.dudumall.RxJava;

import android.util.Log;

/**
 * Receives the outcome of one RxNoHttp request on the main thread: onNext with the answer, or
 * onError when the request failed or onNext threw.
 */
public abstract class SimpleSubscriber<T> {

    public abstract void onNext(T t);

    /** Only logs; override it to react, calling super to keep the log. */
    public void onError(Throwable e) {
        Log.e("RxNoHttp", "request failed", e);
    }
}
