// Stand-in for the PersistentCookieJar library (not served by any registry): keeps persistent
// cookies in SharedPreferences, one JSON entry per name, domain and path.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "cookies";

    private final SharedPreferences mPrefs;

    public SharedPrefsCookiePersistor(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : mPrefs.getAll().values()) {
            try {
                cookies.add(decode((String) value));
            } catch (JSONException e) {
                // An unreadable stored cookie throws here and fails the whole load, unlike the
                // library, which skips that entry and loads the rest.
                throw new IllegalStateException("Unreadable stored cookie: " + value, e);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        // This key and the JSON value below are not the library's stored format, which keys by
        // scheme, domain, path and name and stores serialized cookies.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    private static String encode(Cookie cookie) {
        try {
            return new JSONObject()
                    .put("name", cookie.name())
                    .put("value", cookie.value())
                    .put("expiresAt", cookie.expiresAt())
                    .put("domain", cookie.domain())
                    .put("path", cookie.path())
                    .put("secure", cookie.secure())
                    .put("httpOnly", cookie.httpOnly())
                    .put("hostOnly", cookie.hostOnly())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        Cookie.Builder builder = new Cookie.Builder()
                .name(o.getString("name"))
                .value(o.getString("value"))
                .expiresAt(o.getLong("expiresAt"))
                .path(o.getString("path"));
        if (o.getBoolean("hostOnly")) {
            builder.hostOnlyDomain(o.getString("domain"));
        } else {
            builder.domain(o.getString("domain"));
        }
        if (o.getBoolean("secure")) {
            builder.secure();
        }
        if (o.getBoolean("httpOnly")) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
