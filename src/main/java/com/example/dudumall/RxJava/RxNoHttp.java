package com.example.dudumall.RxJava;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.example.dudumall.dialog.DataProgressDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Sends a request through NoHttp and hands the answer to a SimpleSubscriber on the main thread.
 */
public class RxNoHttp {

    /** Same as the four-argument form with showLoading true. */
    public static <T> void request(Context context, Request<T> request,
                                   SimpleSubscriber<Response<T>> subscriber) {
        request(context, request, subscriber, true);
    }

    /**
     * A successful answer goes to onNext, a failed one to onError with the failure's exception.
     * If onNext throws, the exception goes to onError. With showLoading true and an Activity as
     * context, a DataProgressDialog shows until the answer comes; background calls pass false.
     */
    public static <T> void request(final Context context, Request<T> request,
                                   final SimpleSubscriber<Response<T>> subscriber,
                                   final boolean showLoading) {
        NoHttp.newRequestQueue().add(0, request, new OnResponseListener<T>() {
            private Dialog loading;

            @Override
            public void onStart(int what) {
                if (showLoading && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    loading = new DataProgressDialog(context);
                }
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                try {
                    subscriber.onNext(response);
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                subscriber.onError(response.getException());
            }

            @Override
            public void onFinish(int what) {
                // A dialog of an already destroyed activity has no window left to dismiss.
                if (loading != null && loading.isShowing() && !((Activity) context).isDestroyed()) {
                    loading.dismiss();
                }
            }
        });
    }
}
