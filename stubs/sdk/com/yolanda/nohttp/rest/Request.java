// Stand-in for NoHttp's Request (com.yolanda.nohttp.rest): a URL, a method, and how to turn the
// response body into the result type.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** Called on the worker thread with the body of a 2xx response. */
    public abstract T parseResponse(byte[] responseBody) throws Exception;
}
