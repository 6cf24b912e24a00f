// Stand-in for NoHttp's DBCookieStore (com.yolanda.nohttp.cookie): a java.net.CookieStore that keeps
// cookies in memory for the process and tells a listener as cookies are saved and removed.
package com.yolanda.nohttp.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class DBCookieStore implements CookieStore {

    public interface CookieStoreListener {
        /** Called before the cookie is kept, so the listener may still change it. */
        void onSaveCookie(URI uri, HttpCookie cookie);

        void onRemoveCookie(URI uri, HttpCookie cookie);
    }

    private final CookieStore store = new CookieManager().getCookieStore();
    private CookieStoreListener listener;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setCookieStoreListener(CookieStoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (listener != null) {
            listener.onSaveCookie(uri, cookie);
        }
        store.add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        if (removed && listener != null) {
            listener.onRemoveCookie(uri, cookie);
        }
        return removed;
    }

    @Override
    public boolean removeAll() {
        return store.removeAll();
    }
}
