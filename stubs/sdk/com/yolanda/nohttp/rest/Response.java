// Stand-in for NoHttp's Response (com.yolanda.nohttp.rest): the outcome of one request.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final Request<T> request;
    private final int responseCode;
    private final T result;
    private final Exception exception;

    /** responseCode is -1 when no HTTP answer came; exception is null on success. */
    public Response(Request<T> request, int responseCode, T result, Exception exception) {
        this.request = request;
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    /** The parsed body, or null when the request failed. */
    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
