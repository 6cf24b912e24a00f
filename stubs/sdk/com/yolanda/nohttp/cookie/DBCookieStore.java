// Stand-in for NoHttp's DBCookieStore (com.yolanda.nohttp.cookie): a java.net.CookieStore that keeps
// cookies in a small SQLite table and tells a listener as cookies are saved and removed. Session
// cookies (no max-age) last until the next store is made, that is, until the app process restarts.
package com.yolanda.nohttp.cookie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DBCookieStore implements CookieStore {

    public interface CookieStoreListener {
        /** Called before the cookie is written, so the listener may still change it. */
        void onSaveCookie(URI uri, HttpCookie cookie);

        void onRemoveCookie(URI uri, HttpCookie cookie);
    }

    private static final String TABLE = "cookies";
    private static final String KEY = "name = ? AND domain = ? AND path = ?";

    private final SQLiteOpenHelper helper;
    private CookieStoreListener listener;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "nohttp_cookies.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (uri TEXT, name TEXT, value TEXT, domain TEXT,"
                        + " path TEXT, secure INTEGER, http_only INTEGER, version INTEGER, expiry INTEGER,"
                        + " PRIMARY KEY (name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // A new store means a new process: session cookies from the last one end here.
        helper.getWritableDatabase().delete(TABLE, "expiry = -1 OR expiry <= ?",
                new String[]{String.valueOf(System.currentTimeMillis())});
    }

    public DBCookieStore setCookieStoreListener(CookieStoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie.getMaxAge() == 0) {
            // The server asked for the cookie to be dropped.
            remove(uri, cookie);
            return;
        }
        if (listener != null) {
            listener.onSaveCookie(uri, cookie);
        }
        long now = System.currentTimeMillis();
        long maxAge = cookie.getMaxAge();
        long expiry = maxAge < 0 ? -1
                : maxAge > (Long.MAX_VALUE - now) / 1000 ? Long.MAX_VALUE : now + maxAge * 1000;
        ContentValues values = new ContentValues();
        values.put("uri", uri == null ? null : uri.getScheme() + "://" + uri.getHost());
        values.put("name", cookie.getName());
        values.put("value", cookie.getValue());
        values.put("domain", orEmpty(cookie.getDomain()));
        values.put("path", orEmpty(cookie.getPath()));
        values.put("secure", cookie.getSecure() ? 1 : 0);
        values.put("http_only", cookie.isHttpOnly() ? 1 : 0);
        values.put("version", cookie.getVersion());
        values.put("expiry", expiry);
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The live cookies whose domain is the URI's host or a parent of it. */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            if (domainMatches(cookie.getDomain(), uri.getHost())) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        removeExpired();
        List<HttpCookie> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                result.add(read(c));
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(true, TABLE, new String[]{"uri"},
                "uri IS NOT NULL", null, null, null, null, null)) {
            while (c.moveToNext()) {
                result.add(URI.create(c.getString(0)));
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        int count = helper.getWritableDatabase().delete(TABLE, KEY,
                new String[]{cookie.getName(), orEmpty(cookie.getDomain()), orEmpty(cookie.getPath())});
        if (count > 0 && listener != null) {
            listener.onRemoveCookie(uri, cookie);
        }
        return count > 0;
    }

    @Override
    public synchronized boolean removeAll() {
        List<HttpCookie> all = getCookies();
        helper.getWritableDatabase().delete(TABLE, null, null);
        if (listener != null) {
            for (HttpCookie cookie : all) {
                listener.onRemoveCookie(null, cookie);
            }
        }
        return !all.isEmpty();
    }

    private void removeExpired() {
        String now = String.valueOf(System.currentTimeMillis());
        List<HttpCookie> expired = new ArrayList<>();
        List<URI> uris = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "expiry <> -1 AND expiry <= ?",
                new String[]{now}, null, null, null)) {
            while (c.moveToNext()) {
                expired.add(read(c));
                String uri = c.getString(c.getColumnIndexOrThrow("uri"));
                uris.add(uri == null ? null : URI.create(uri));
            }
        }
        for (int i = 0; i < expired.size(); i++) {
            remove(uris.get(i), expired.get(i));
        }
    }

    private static HttpCookie read(Cursor c) {
        HttpCookie cookie = new HttpCookie(c.getString(c.getColumnIndexOrThrow("name")),
                c.getString(c.getColumnIndexOrThrow("value")));
        cookie.setDomain(orNull(c.getString(c.getColumnIndexOrThrow("domain"))));
        cookie.setPath(orNull(c.getString(c.getColumnIndexOrThrow("path"))));
        cookie.setSecure(c.getInt(c.getColumnIndexOrThrow("secure")) == 1);
        cookie.setHttpOnly(c.getInt(c.getColumnIndexOrThrow("http_only")) == 1);
        cookie.setVersion(c.getInt(c.getColumnIndexOrThrow("version")));
        long expiry = c.getLong(c.getColumnIndexOrThrow("expiry"));
        cookie.setMaxAge(expiry == -1 ? -1 : Math.max(0, (expiry - System.currentTimeMillis()) / 1000));
        return cookie;
    }

    /** Host equal to the domain or below it (a leading dot is ignored); host "x" matches "x.local". */
    private static boolean domainMatches(String domain, String host) {
        if (domain == null || host == null) {
            return false;
        }
        String d = (domain.startsWith(".") ? domain.substring(1) : domain).toLowerCase();
        String h = host.toLowerCase();
        return h.equals(d) || h.endsWith("." + d) || d.equals(h + ".local");
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String orNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
