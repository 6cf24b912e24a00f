package com.example.dudumall.RxJava;

import com.google.gson.Gson;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.nio.charset.StandardCharsets;

/**
 * A request whose JSON answer Gson turns into an instance of clazz. JSON keys map to the bean's
 * field names; keys without a field are skipped and fields without a key keep their defaults.
 */
public class JavaBeanRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    /** A GET request. */
    public JavaBeanRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET, clazz);
    }

    public JavaBeanRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    /**
     * Reads the body as UTF-8 JSON. An empty body gives null; a body that is not JSON of this shape
     * throws, and the request then fails.
     */
    @Override
    public T parseResponse(byte[] responseBody) throws Exception {
        if (responseBody == null) {
            return null;
        }
        return GSON.fromJson(new String(responseBody, StandardCharsets.UTF_8), clazz);
    }
}
