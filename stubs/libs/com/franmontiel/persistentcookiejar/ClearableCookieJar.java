// Stand-in for the PersistentCookieJar library (not served by any registry): the cookie jar
// type the app hands to OkHttp.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
