// Stand-in for the PersistentCookieJar library (not served by any registry): the in-memory
// cookies of the jar; iterating may remove cookies.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a held cookie of the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
