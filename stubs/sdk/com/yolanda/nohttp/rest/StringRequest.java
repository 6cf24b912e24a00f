// Stand-in for NoHttp's StringRequest (com.yolanda.nohttp.rest): the body decoded as UTF-8.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(byte[] responseBody) {
        return new String(responseBody, StandardCharsets.UTF_8);
    }
}
