// Stand-in for the PersistentCookieJar library (not served by any registry): the jar's cookies
// in memory, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }
}
